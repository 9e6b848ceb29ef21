/*
 * Closure that, when its advice proceeds, calls VpcFirewallRuleSetBase$9$1.success_aroundBody2
 * with the callback from argument slot 0 and returns null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$9$1$AjcClosure3 extends AroundClosure { 
    public VpcFirewallRuleSetBase$9$1$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        VpcFirewallRuleSetBase$9$1.success_aroundBody2((VpcFirewallRuleSetBase$9$1)args[0]);
        return null;
    } 
}
