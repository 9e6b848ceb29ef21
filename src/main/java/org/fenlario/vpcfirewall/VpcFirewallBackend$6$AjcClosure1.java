/*
 * Continuation for CompletionSingleCallAspect's success advice in VpcFirewallBackend$6; running it
 * calls success_aroundBody0 on the callback at args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$6$AjcClosure1 extends AroundClosure {
    public VpcFirewallBackend$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallBackend$6.success_aroundBody0((VpcFirewallBackend$6) args[0]);
        return null;
    }
}
