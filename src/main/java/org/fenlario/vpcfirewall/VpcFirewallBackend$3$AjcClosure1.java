/*
 * Closure passed to AsyncBackupAspect's around advice; run casts the reply held in slot 1 of the
 * stored state, invokes VpcFirewallBackend$3.run_aroundBody0 and returns null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallBackend$3$AjcClosure1 extends AroundClosure
{
    public VpcFirewallBackend$3$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        VpcFirewallBackend$3.run_aroundBody0((VpcFirewallBackend$3)array[0], (MessageReply)state[1]);
        return null;
    }
}
