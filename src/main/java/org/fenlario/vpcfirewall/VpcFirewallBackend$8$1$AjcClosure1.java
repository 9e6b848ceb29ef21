/*
 * Continuation for CompletionSingleCallAspect's success advice in VpcFirewallBackend$8$1; it calls
 * success_aroundBody0, which forwards success, on args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$8$1$AjcClosure1 extends AroundClosure {
    public VpcFirewallBackend$8$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallBackend$8$1.success_aroundBody0((VpcFirewallBackend$8$1) args[0]);
        return null;
    }
}
