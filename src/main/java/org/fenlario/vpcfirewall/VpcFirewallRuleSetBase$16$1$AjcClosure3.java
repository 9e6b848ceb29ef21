/*
 * Lets the AsyncBackupAspect advice started in done reach done_aroundBody2, casting the first
 * argument to the delete completion and returning null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$16$1$AjcClosure3 extends AroundClosure {
    public VpcFirewallRuleSetBase$16$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VpcFirewallRuleSetBase$16$1.done_aroundBody2((VpcFirewallRuleSetBase$16$1) args[0]);
        return null;
    }
}
