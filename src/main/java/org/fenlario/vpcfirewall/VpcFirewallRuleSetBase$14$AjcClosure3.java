/*
 * Around-advice closure that, when proceeded, calls VpcFirewallRuleSetBase$14.run_aroundBody2 with
 * the flow from run's argument array and the SyncTaskChain from stored slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$14$AjcClosure3 extends AroundClosure {

    public VpcFirewallRuleSetBase$14$AjcClosure3(Object[] args) {
        
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$14.run_aroundBody2((org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$14) args[0],(org.fenlario.core.thread.SyncTaskChain) state[1]);
        return null;
    }
}
