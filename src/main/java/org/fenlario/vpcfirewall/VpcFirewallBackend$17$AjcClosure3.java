/*
 * Runs VpcFirewallBackend$17.success_aroundBody2 on the completion in args[0], and returns null
 * because there is no result.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$17$AjcClosure3 extends AroundClosure {

    public VpcFirewallBackend$17$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$17.success_aroundBody2((VpcFirewallBackend$17) args[0]);
        return null;
    }
}
