/*
 * Closure run by CompletionSingleCallAspect to execute VpcFirewallBackend$19.success_aroundBody0,
 * which starts access$12.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$19$AjcClosure1 extends AroundClosure {
    public VpcFirewallBackend$19$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // Returns null because the callback is void.
        VpcFirewallBackend$19.success_aroundBody0((VpcFirewallBackend$19) args[0]);
        return null;
    }
}
