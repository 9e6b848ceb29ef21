/*
 * Outer around-advice closure for VpcFirewallRuleSetBase$14$1: when AsyncBackupAspect proceeds, it
 * runs doneWithSingleCall, which applies the single-call advice before the body.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$14$1$AjcClosure3 extends AroundClosure {

    public VpcFirewallRuleSetBase$14$1$AjcClosure3(Object[] args) {
        
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$14$1.doneWithSingleCall((org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$14$1) args[0]);
        return null;
    }
}
