/*
 * Carries VpcFirewallBackend$17$1.success through the AsyncBackupAspect around advice; running it
 * calls guardedSuccess on the completion in args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$17$1$AjcClosure3 extends AroundClosure {

    public VpcFirewallBackend$17$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$17$1.guardedSuccess((VpcFirewallBackend$17$1) args[0]);
        return null;
    }
}
