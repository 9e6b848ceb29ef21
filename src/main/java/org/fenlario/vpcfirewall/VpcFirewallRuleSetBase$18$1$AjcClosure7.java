/*
 * Around-advice closure for the outer failure layer: when proceeding, it runs fail_aroundBody6 on
 * the completion from args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$18$1$AjcClosure7 extends AroundClosure {
    public VpcFirewallRuleSetBase$18$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error comes from state[1], the constructor array, where fail placed it as the second
        // element.
        VpcFirewallRuleSetBase$18$1.fail_aroundBody6((VpcFirewallRuleSetBase$18$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
