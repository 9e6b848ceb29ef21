/*
 * Innermost attach-success closure: when the single-call advice proceeds, it runs
 * success_aroundBody0, which stores the new link record.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$7$AjcClosure1 extends AroundClosure { 
    public VpcFirewallRuleSetBase$7$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        VpcFirewallRuleSetBase$7.success_aroundBody0((VpcFirewallRuleSetBase$7)args[0]);
        return null;
    } 
}
