/*
 * Continuation for CompletionSingleCallAspect's failure advice in VpcFirewallBackend$6; it calls
 * fail_aroundBody4 with the callback at args[0] and the ErrorCode at state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$6$AjcClosure5 extends AroundClosure {
    public VpcFirewallBackend$6$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallBackend$6.fail_aroundBody4((VpcFirewallBackend$6) args[0], (ErrorCode) state[1]);
        return null;
    }
}
