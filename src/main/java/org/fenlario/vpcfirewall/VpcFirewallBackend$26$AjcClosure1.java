/*
 * Closure that lets AsyncSafeAspect's around advice carry on into
 * VpcFirewallBackend$26.callBack_aroundBody0; run ignores its argument and returns null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.network.service.VirtualRouterHaTask;

public class VpcFirewallBackend$26$AjcClosure1 extends AroundClosure
{
    public VpcFirewallBackend$26$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // Slots 0 to 4 hold the callback, router UUID, task, completion and join point; a
        // reordered array in callBack would fail here with ClassCastException.
        VpcFirewallBackend$26.callBack_aroundBody0((VpcFirewallBackend$26)state[0], (String)state[1], (VirtualRouterHaTask)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
