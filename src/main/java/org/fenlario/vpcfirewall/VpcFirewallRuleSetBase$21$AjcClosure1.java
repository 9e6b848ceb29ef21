/*
 * Closure that resumes the create task by calling run_aroundBody0 with the task from args[0] and
 * the chain from state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VpcFirewallRuleSetBase$21$AjcClosure1 extends AroundClosure {

	public VpcFirewallRuleSetBase$21$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		VpcFirewallRuleSetBase$21.run_aroundBody0((VpcFirewallRuleSetBase$21)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
