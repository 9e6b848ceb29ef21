/*
 * Built by VpcFirewallBackend$15.guardedFail; running it calls invokeFail with the completion from
 * args[0] and the error code held at state[1] since construction.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$15$AjcClosure5 extends AroundClosure {

    public VpcFirewallBackend$15$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$15.invokeFail((VpcFirewallBackend$15) args[0], (ErrorCode) state[1]);
        return null;
    }
}
