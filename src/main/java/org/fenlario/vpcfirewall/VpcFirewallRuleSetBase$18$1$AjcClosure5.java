/*
 * Around-advice closure for the failure path: when the aspect proceeds, it runs fail_aroundBody4
 * on the completion from args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$18$1$AjcClosure5 extends AroundClosure {
    public VpcFirewallRuleSetBase$18$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error is read from state[1], the array given to the constructor, so it is the
        // ErrorCode captured when fail was called.
        VpcFirewallRuleSetBase$18$1.fail_aroundBody4((VpcFirewallRuleSetBase$18$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
