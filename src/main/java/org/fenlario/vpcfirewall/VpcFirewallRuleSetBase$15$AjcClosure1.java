/*
 * Lets the LogSafeAspect advice reach run_aroundBody0; the task is read from the first run
 * argument, while the chain is read from index 1 of the array captured at construction.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VpcFirewallRuleSetBase$15$AjcClosure1 extends AroundClosure {
    public VpcFirewallRuleSetBase$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VpcFirewallRuleSetBase$15.run_aroundBody0((VpcFirewallRuleSetBase$15) args[0], (SyncTaskChain) this.state[1]);
        return null;
    }
}
