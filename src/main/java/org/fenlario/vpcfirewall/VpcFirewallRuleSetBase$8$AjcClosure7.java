/*
 * Closure for the async backup advice around fail; it hands the callback and ErrorCode to
 * fail_aroundBody6, which adds the single-call layer.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$8$AjcClosure7 extends AroundClosure { 
    public VpcFirewallRuleSetBase$8$AjcClosure7(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        VpcFirewallRuleSetBase$8.fail_aroundBody6((VpcFirewallRuleSetBase$8)args[0], (ErrorCode)state[1]);
        return null;
    } 
}
