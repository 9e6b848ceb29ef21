/*
 * Closure through which AsyncBackupAspect runs VpcFirewallBackend$2.run_aroundBody0 on the
 * callback and the bus reply.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallBackend$2$AjcClosure1 extends AroundClosure {
    public VpcFirewallBackend$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The reply is read from index 1 of the captured array, and the callback from args[0].
        VpcFirewallBackend$2.run_aroundBody0((VpcFirewallBackend$2) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
