/*
 * Lets the CompletionSingleCallAspect advice reach done_aroundBody0, casting the first argument to
 * the delete completion and returning null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$16$1$AjcClosure1 extends AroundClosure {
    public VpcFirewallRuleSetBase$16$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VpcFirewallRuleSetBase$16$1.done_aroundBody0((VpcFirewallRuleSetBase$16$1) args[0]);
        return null;
    }
}
