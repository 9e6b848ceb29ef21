/*
 * Continuation for AsyncBackupAspect's advice in VpcFirewallBackend$7.run; it calls
 * run_aroundBody0 with the callback at args[0] and the MessageReply at state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallBackend$7$AjcClosure1 extends AroundClosure {
    public VpcFirewallBackend$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallBackend$7.run_aroundBody0((VpcFirewallBackend$7) args[0], (MessageReply) state[1]);
        return null;
    }
}
