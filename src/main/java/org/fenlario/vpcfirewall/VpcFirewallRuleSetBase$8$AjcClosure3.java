/*
 * Closure for the async backup advice around success; it proceeds into success_aroundBody2, which
 * adds the single-call advice layer.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$8$AjcClosure3 extends AroundClosure { 
    public VpcFirewallRuleSetBase$8$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        VpcFirewallRuleSetBase$8.success_aroundBody2((VpcFirewallRuleSetBase$8)args[0]);
        return null;
    } 
}
