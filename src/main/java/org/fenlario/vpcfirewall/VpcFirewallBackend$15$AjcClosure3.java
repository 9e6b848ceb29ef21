/*
 * Carries the success() path of VpcFirewallBackend$15 through the AsyncBackupAspect around advice;
 * running it calls guardedSuccess on args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$15$AjcClosure3 extends AroundClosure {

    public VpcFirewallBackend$15$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$15.guardedSuccess((VpcFirewallBackend$15) args[0]);
        return null;
    }
}
