/*
 * Innermost attach-failure closure: it passes the ErrorCode from state slot 1 to fail_aroundBody4,
 * which publishes the wrapped error.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$7$AjcClosure5 extends AroundClosure { 
    public VpcFirewallRuleSetBase$7$AjcClosure5(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        VpcFirewallRuleSetBase$7.fail_aroundBody4((VpcFirewallRuleSetBase$7)args[0], (ErrorCode)state[1]);
        return null;
    } 
}
