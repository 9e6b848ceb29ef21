/*
 * Around-advice continuation that, when run, calls VpcFirewallBackend$8.success_aroundBody0 with
 * the callback at args[0] and returns null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$8$AjcClosure1 extends AroundClosure {
    public VpcFirewallBackend$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallBackend$8.success_aroundBody0((VpcFirewallBackend$8) args[0]);
        return null;
    }
}
