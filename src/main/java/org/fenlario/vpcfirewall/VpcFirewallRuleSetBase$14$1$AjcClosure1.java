/*
 * Innermost around-advice closure for VpcFirewallRuleSetBase$14$1: when CompletionSingleCallAspect
 * proceeds, it runs doneBody on the completion taken from run's argument array.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$14$1$AjcClosure1 extends AroundClosure {

    public VpcFirewallRuleSetBase$14$1$AjcClosure1(Object[] args) {
        
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$14$1.doneBody((org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$14$1) args[0]);
        return null;
    }
}
