/*
 * Closure that calls VpcFirewallRuleSetBase$9$1.fail_aroundBody4 with the callback from argument
 * slot 0 and the ErrorCode stored in state slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$9$1$AjcClosure5 extends AroundClosure { 
    public VpcFirewallRuleSetBase$9$1$AjcClosure5(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        VpcFirewallRuleSetBase$9$1.fail_aroundBody4((VpcFirewallRuleSetBase$9$1)args[0], (ErrorCode)state[1]);
        return null;
    } 
}
