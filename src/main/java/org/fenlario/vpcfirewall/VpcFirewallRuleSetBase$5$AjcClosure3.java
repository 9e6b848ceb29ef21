/*
 * Closure whose run calls run_aroundBody2, which wraps the task body in the LogSafeAspect around
 * advice; the chain is read from construction index 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VpcFirewallRuleSetBase$5$AjcClosure3 extends AroundClosure {

	public VpcFirewallRuleSetBase$5$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VpcFirewallRuleSetBase$5.run_aroundBody2((VpcFirewallRuleSetBase$5)args[0],(SyncTaskChain)state[1]);
		return null;
	}
}
