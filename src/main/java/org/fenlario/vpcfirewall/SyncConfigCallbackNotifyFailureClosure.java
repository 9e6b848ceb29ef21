/*
 * Around-closure from SyncConfigCallback.fail for the AsyncBackup aspect; run calls notifyFailure
 * with the instance in args[0] and the error code held in state slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncConfigCallbackNotifyFailureClosure extends AroundClosure {
    public SyncConfigCallbackNotifyFailureClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        SyncConfigCallback.notifyFailure((SyncConfigCallback)args[0], (ErrorCode)state[1]);
        return null;
    }
}
