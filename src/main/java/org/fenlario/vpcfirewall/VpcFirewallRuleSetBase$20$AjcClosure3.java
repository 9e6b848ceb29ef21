/*
 * Closure used by the delete task's run(): it continues into run_aroundBody2, which adds the
 * log-safe advice, with the chain taken from state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VpcFirewallRuleSetBase$20$AjcClosure3 extends AroundClosure {

	public VpcFirewallRuleSetBase$20$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		VpcFirewallRuleSetBase$20.run_aroundBody2((VpcFirewallRuleSetBase$20)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
