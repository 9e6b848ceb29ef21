/*
 * Closure run by CompletionSingleCallAspect to deliver an error through
 * VpcFirewallBackend$19.fail_aroundBody4.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$19$AjcClosure5 extends AroundClosure {
    public VpcFirewallBackend$19$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The target comes from args[0] and the ErrorCode from state[1] of the array captured at
        // construction.
        VpcFirewallBackend$19.fail_aroundBody4((VpcFirewallBackend$19) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
