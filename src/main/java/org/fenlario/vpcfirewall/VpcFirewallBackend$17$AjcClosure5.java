/*
 * Runs VpcFirewallBackend$17.fail_aroundBody4 with the completion from args[0] and the error code
 * kept at state[1] since construction.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$17$AjcClosure5 extends AroundClosure {

    public VpcFirewallBackend$17$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$17.fail_aroundBody4((VpcFirewallBackend$17) args[0], (ErrorCode) state[1]);
        return null;
    }
}
