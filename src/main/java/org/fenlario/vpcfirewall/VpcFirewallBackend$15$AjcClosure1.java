/*
 * Runs VpcFirewallBackend$15.invokeSuccess on the completion in args[0]; guardedSuccess hands it
 * to the CompletionSingleCallAspect around advice.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$15$AjcClosure1 extends AroundClosure {

    public VpcFirewallBackend$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$15.invokeSuccess((VpcFirewallBackend$15) args[0]);
        return null;
    }
}
