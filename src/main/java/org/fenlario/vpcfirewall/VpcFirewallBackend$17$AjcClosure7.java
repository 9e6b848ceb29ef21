/*
 * Runs VpcFirewallBackend$17.fail_aroundBody6 with args[0] and the error code at state[1], the
 * second element given to the constructor.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$17$AjcClosure7 extends AroundClosure {

    public VpcFirewallBackend$17$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend$17.fail_aroundBody6((VpcFirewallBackend$17) args[0], (ErrorCode) state[1]);
        return null;
    }
}
