/*
 * Closure that lets AsyncSafeAspect's around advice proceed into
 * VpcFirewallBackend$29.callBack_aroundBody0; run ignores its argument and returns null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.network.service.VirtualRouterHaTask;

public class VpcFirewallBackend$29$AjcClosure1 extends AroundClosure
{
    public VpcFirewallBackend$29$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // Slots 0 to 4 are the callback, router UUID, task, completion and join point; a change to
        // callBack's array order would fail these casts.
        VpcFirewallBackend$29.callBack_aroundBody0((VpcFirewallBackend$29)state[0], (String)state[1], (VirtualRouterHaTask)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
