/*
 * Lets around advice reach success_aroundBody0 of the $18$1 object in the first argument,
 * returning null because that body returns nothing.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$18$1$AjcClosure1 extends AroundClosure {
    public VpcFirewallRuleSetBase$18$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VpcFirewallRuleSetBase$18$1.success_aroundBody0((VpcFirewallRuleSetBase$18$1) args[0]);
        return null;
    }
}
