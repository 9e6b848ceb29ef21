/*
 * Closure used by the create task's run(): it continues into run_aroundBody2, which adds the
 * log-safe advice, with the chain from state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VpcFirewallRuleSetBase$21$AjcClosure3 extends AroundClosure {

	public VpcFirewallRuleSetBase$21$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		VpcFirewallRuleSetBase$21.run_aroundBody2((VpcFirewallRuleSetBase$21)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
