/*
 * Around-advice closure: on proceed, it runs VpcFirewallRuleSetBase$20$1.success_aroundBody2 on
 * the completion taken from args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$20$1$AjcClosure3 extends AroundClosure {
    public VpcFirewallRuleSetBase$20$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallRuleSetBase$20$1.success_aroundBody2((VpcFirewallRuleSetBase$20$1) args[0]);
        return null;
    }
}
