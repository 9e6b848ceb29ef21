/*
 * Lets the LogSafeAspect advice reach run_aroundBody0, taking the delete task from the first run
 * argument and the chain from index 1 of the captured array.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VpcFirewallRuleSetBase$16$AjcClosure1 extends AroundClosure {
    public VpcFirewallRuleSetBase$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VpcFirewallRuleSetBase$16.run_aroundBody0((VpcFirewallRuleSetBase$16) args[0], (SyncTaskChain) this.state[1]);
        return null;
    }
}
