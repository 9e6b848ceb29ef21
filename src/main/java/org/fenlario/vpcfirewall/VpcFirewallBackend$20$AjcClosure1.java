/*
 * Closure through which AsyncBackupAspect runs VpcFirewallBackend$20.run_aroundBody0 with the
 * callback and the bus reply.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallBackend$20$AjcClosure1 extends AroundClosure {
    public VpcFirewallBackend$20$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The callback comes from args[0] and the reply from index 1 of the array given at
        // construction, and null is returned.
        VpcFirewallBackend$20.run_aroundBody0((VpcFirewallBackend$20) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
