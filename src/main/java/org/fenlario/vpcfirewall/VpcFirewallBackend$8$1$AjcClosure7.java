/*
 * Continuation for AsyncBackupAspect's failure advice in VpcFirewallBackend$8$1; it calls
 * fail_aroundBody6 with the callback at args[0] and the ErrorCode at state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$8$1$AjcClosure7 extends AroundClosure {
    public VpcFirewallBackend$8$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallBackend$8$1.fail_aroundBody6((VpcFirewallBackend$8$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
