/*
 * Around-advice closure for the outer failure layer: on proceed, it runs
 * VpcFirewallRuleSetBase$20$1.fail_aroundBody6.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$20$1$AjcClosure7 extends AroundClosure {
    public VpcFirewallRuleSetBase$20$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from args[0]; the ErrorCode comes from state[1], as captured at
        // construction.
        VpcFirewallRuleSetBase$20$1.fail_aroundBody6((VpcFirewallRuleSetBase$20$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
