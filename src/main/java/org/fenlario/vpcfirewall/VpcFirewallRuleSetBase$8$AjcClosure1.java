/*
 * Innermost detach-success closure: when the single-call advice proceeds, it runs
 * success_aroundBody0, which deletes the link records.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$8$AjcClosure1 extends AroundClosure { 
    public VpcFirewallRuleSetBase$8$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        VpcFirewallRuleSetBase$8.success_aroundBody0((VpcFirewallRuleSetBase$8)args[0]);
        return null;
    } 
}
