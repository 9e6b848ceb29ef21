/*
 * Around-advice closure for the innermost task layer: on proceed, it runs run_aroundBody0 with the
 * task from args[0] and the SyncTaskChain from state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VpcFirewallRuleSetBase$18$AjcClosure1 extends AroundClosure {
    public VpcFirewallRuleSetBase$18$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallRuleSetBase$18.run_aroundBody0((VpcFirewallRuleSetBase$18) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
