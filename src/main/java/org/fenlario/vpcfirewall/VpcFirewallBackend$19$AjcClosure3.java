/*
 * Closure run by AsyncBackupAspect when VpcFirewallBackend$19 succeeds, calling
 * success_aroundBody2 so that the single-call guard wraps the real body.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$19$AjcClosure3 extends AroundClosure {
    public VpcFirewallBackend$19$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        VpcFirewallBackend$19.success_aroundBody2((VpcFirewallBackend$19) args[0]);
        return null;
    }
}
