/*
 * Closure that CompletionSingleCallAspect runs to invoke
 * VpcFirewallBackend$19$1.success_aroundBody0.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$19$1$AjcClosure1 extends AroundClosure {
    public VpcFirewallBackend$19$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        VpcFirewallBackend$19$1.success_aroundBody0((VpcFirewallBackend$19$1) args[0]);
        // Always returns null, because the wrapped callback returns nothing.
        return null;
    }
}
