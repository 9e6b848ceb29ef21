/*
 * Closure for the update callback: on proceed, it runs run_aroundBody0 with the callback from
 * args[0] and the bus reply captured in state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallRuleSetBase$2$1$AjcClosure1 extends AroundClosure {
    public VpcFirewallRuleSetBase$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallRuleSetBase$2$1.run_aroundBody0((VpcFirewallRuleSetBase$2$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
