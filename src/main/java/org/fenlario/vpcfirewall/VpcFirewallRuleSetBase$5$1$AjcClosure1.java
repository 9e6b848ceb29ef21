/*
 * Closure whose run calls VpcFirewallRuleSetBase$5$1.success_aroundBody0, the reply-and-advance
 * body, taking the completion from run's arguments.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$5$1$AjcClosure1 extends AroundClosure {

	public VpcFirewallRuleSetBase$5$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VpcFirewallRuleSetBase$5$1.success_aroundBody0((VpcFirewallRuleSetBase$5$1)args[0]);
		return null;
	}
}
