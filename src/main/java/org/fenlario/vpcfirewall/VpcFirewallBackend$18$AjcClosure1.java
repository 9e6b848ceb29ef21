/*
 * Lets AsyncBackupAspect's around-advice run VpcFirewallBackend$18.run_aroundBody0 on the callback
 * and its reply.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallBackend$18$AjcClosure1 extends AroundClosure {
    public VpcFirewallBackend$18$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The callback comes from the run arguments and the reply from index 1 of the array given
        // at construction.
        VpcFirewallBackend$18.run_aroundBody0((VpcFirewallBackend$18) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
