/*
 * Carries VpcFirewallBackend$16.run through the AsyncBackupAspect around advice; running it calls
 * handleReply with args[0] and the reply stored at state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallBackend$16$AjcClosure1 extends AroundClosure {

    public VpcFirewallBackend$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$16.handleReply((VpcFirewallBackend$16) args[0], (MessageReply) state[1]);
        return null;
    }
}
