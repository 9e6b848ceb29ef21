// Stand-in for the host server: the advice the woven-style completions call by name around success and fail; it proceeds.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;

public class AsyncBackupAspect {
    private static final AsyncBackupAspect INSTANCE = new AsyncBackupAspect();

    public static AsyncBackupAspect aspectOf() {
        return INSTANCE;
    }

    static void proceed(AroundClosure closure) {
        try {
            closure.run(closure.getState());
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(Object completion, AroundClosure closure) {
        proceed(closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(Object completion, AroundClosure closure) {
        proceed(closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(Object completion, AroundClosure closure) {
        proceed(closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(Object completion, AroundClosure closure) {
        proceed(closure);
    }
}
