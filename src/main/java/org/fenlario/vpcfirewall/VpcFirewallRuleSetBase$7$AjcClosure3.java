/*
 * Closure for the async backup advice around success; it proceeds into success_aroundBody2, which
 * adds the single-call advice layer.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$7$AjcClosure3 extends AroundClosure { 
    public VpcFirewallRuleSetBase$7$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        VpcFirewallRuleSetBase$7.success_aroundBody2((VpcFirewallRuleSetBase$7)args[0]);
        return null;
    } 
}
