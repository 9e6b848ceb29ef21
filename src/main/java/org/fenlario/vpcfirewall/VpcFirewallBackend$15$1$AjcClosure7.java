/*
 * Carries the fail path of VpcFirewallBackend$15$1 through the AsyncBackupAspect around advice;
 * running it calls guardedFail with the completion and the error code it holds.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$15$1$AjcClosure7 extends AroundClosure {

    public VpcFirewallBackend$15$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from args[0], but the error comes from state[1], the second element
        // given to the constructor.
        VpcFirewallBackend$15$1.guardedFail((VpcFirewallBackend$15$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
