/*
 * Runs VpcFirewallBackend$17.success_aroundBody0 on the completion passed as args[0], and returns
 * null because the call yields no value.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$17$AjcClosure1 extends AroundClosure {

    public VpcFirewallBackend$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$17.success_aroundBody0((VpcFirewallBackend$17) args[0]);
        return null;
    }
}
