/*
 * Around-advice continuation that calls VpcFirewallBackend$8.fail_aroundBody4 with the callback at
 * args[0] and the ErrorCode held at state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$8$AjcClosure5 extends AroundClosure {
    public VpcFirewallBackend$8$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallBackend$8.fail_aroundBody4((VpcFirewallBackend$8) args[0], (ErrorCode) state[1]);
        return null;
    }
}
