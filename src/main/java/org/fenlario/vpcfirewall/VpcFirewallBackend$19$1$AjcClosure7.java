/*
 * Closure run by AsyncBackupAspect when VpcFirewallBackend$19$1 fails, calling fail_aroundBody6 to
 * apply the single-call guard.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$19$1$AjcClosure7 extends AroundClosure {
    public VpcFirewallBackend$19$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The error is read from the captured array, not from the run arguments.
        VpcFirewallBackend$19$1.fail_aroundBody6((VpcFirewallBackend$19$1) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
