/*
 * Around-closure whose run calls VpcFirewallBackend$11.run_aroundBody0 with the instance in
 * args[0] and the MessageReply kept in state slot 1, then returns null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallBackend11RunClosure extends AroundClosure {
    public VpcFirewallBackend11RunClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        VpcFirewallBackend$11.run_aroundBody0((VpcFirewallBackend$11)args[0], (MessageReply)state[1]);
        return null;
    }
}
