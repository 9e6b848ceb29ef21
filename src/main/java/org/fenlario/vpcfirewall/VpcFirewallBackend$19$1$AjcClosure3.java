/*
 * Closure that AsyncBackupAspect runs on success of VpcFirewallBackend$19$1, calling
 * success_aroundBody2 to apply the single-call guard.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$19$1$AjcClosure3 extends AroundClosure {
    public VpcFirewallBackend$19$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        VpcFirewallBackend$19$1.success_aroundBody2((VpcFirewallBackend$19$1) args[0]);
        return null;
    }
}
