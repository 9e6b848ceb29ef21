/*
 * Closure whose run calls VpcFirewallRuleSetBase$5.run_aroundBody0, the body that calls the
 * backend, with the task from run's arguments and the chain from construction index 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VpcFirewallRuleSetBase$5$AjcClosure1 extends AroundClosure {

	public VpcFirewallRuleSetBase$5$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VpcFirewallRuleSetBase$5.run_aroundBody0((VpcFirewallRuleSetBase$5)args[0],(SyncTaskChain)state[1]);
		return null;
	}
}
