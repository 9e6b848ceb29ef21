/*
 * Continuation for AsyncBackupAspect's success advice in VpcFirewallBackend$8$1; running it enters
 * success_aroundBody2, which wraps the single-call advice layer.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$8$1$AjcClosure3 extends AroundClosure {
    public VpcFirewallBackend$8$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallBackend$8$1.success_aroundBody2((VpcFirewallBackend$8$1) args[0]);
        return null;
    }
}
