/*
 * Built by VpcFirewallBackend$17$1.guardedSuccess; running it calls guardedSuccessCall, which
 * passes success to the completion wrapped by args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$17$1$AjcClosure1 extends AroundClosure {

    public VpcFirewallBackend$17$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$17$1.guardedSuccessCall((VpcFirewallBackend$17$1) args[0]);
        return null;
    }
}
