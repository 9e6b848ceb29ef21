/*
 * Carries VpcFirewallBackend$17$1.fail through the AsyncBackupAspect around advice; running it
 * calls guardedFail with args[0] and the error code at state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$17$1$AjcClosure7 extends AroundClosure {

    public VpcFirewallBackend$17$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$17$1.guardedFail((VpcFirewallBackend$17$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
