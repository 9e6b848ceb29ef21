/*
 * Around-advice closure for the success path: when the aspect proceeds, it runs
 * success_aroundBody2 on the completion taken from args[0]. No other data is read.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$18$1$AjcClosure3 extends AroundClosure {
    public VpcFirewallRuleSetBase$18$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallRuleSetBase$18$1.success_aroundBody2((VpcFirewallRuleSetBase$18$1) args[0]);
        return null;
    }
}
