/*
 * Lets the CompletionSingleCallAspect advice reach done_aroundBody0, casting the first argument to
 * the completion and returning null because done returns nothing.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$15$1$AjcClosure1 extends AroundClosure {
    public VpcFirewallRuleSetBase$15$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VpcFirewallRuleSetBase$15$1.done_aroundBody0((VpcFirewallRuleSetBase$15$1) args[0]);
        return null;
    }
}
