/*
 * Continuation for AsyncBackupAspect's success advice in VpcFirewallBackend$6; running it enters
 * success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$6$AjcClosure3 extends AroundClosure {
    public VpcFirewallBackend$6$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallBackend$6.success_aroundBody2((VpcFirewallBackend$6) args[0]);
        return null;
    }
}
