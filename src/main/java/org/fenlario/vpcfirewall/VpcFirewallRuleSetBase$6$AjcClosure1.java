/*
 * AspectJ around-closure that holds the callback and its MessageReply. When the async backup
 * advice proceeds, it runs the reply-handling body run_aroundBody0.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallRuleSetBase$6$AjcClosure1 extends AroundClosure { 
    public VpcFirewallRuleSetBase$6$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        VpcFirewallRuleSetBase$6.run_aroundBody0((VpcFirewallRuleSetBase$6)args[0], (MessageReply)state[1]);
        return null;
    } 
}
