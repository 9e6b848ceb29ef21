/*
 * Closure run by CompletionSingleCallAspect to deliver an error through
 * VpcFirewallBackend$19$1.fail_aroundBody4.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$19$1$AjcClosure5 extends AroundClosure {
    public VpcFirewallBackend$19$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The target comes from args[0] and the ErrorCode from state[1], the array captured when
        // the closure was made.
        VpcFirewallBackend$19$1.fail_aroundBody4((VpcFirewallBackend$19$1) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
