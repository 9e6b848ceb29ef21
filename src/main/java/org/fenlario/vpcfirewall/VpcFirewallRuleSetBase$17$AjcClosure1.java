/*
 * Lets the AsyncBackupAspect advice reach run_aroundBody0, taking the callback from the first run
 * argument and the MessageReply from index 1 of the captured array.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallRuleSetBase$17$AjcClosure1 extends AroundClosure {
    public VpcFirewallRuleSetBase$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VpcFirewallRuleSetBase$17.run_aroundBody0((VpcFirewallRuleSetBase$17) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
