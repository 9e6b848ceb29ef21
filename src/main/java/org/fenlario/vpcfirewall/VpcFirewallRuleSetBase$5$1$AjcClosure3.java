/*
 * Closure whose run calls success_aroundBody2, which wraps the success body in the single-call
 * guard; the completion comes from run's arguments.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$5$1$AjcClosure3 extends AroundClosure {

	public VpcFirewallRuleSetBase$5$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VpcFirewallRuleSetBase$5$1.success_aroundBody2((VpcFirewallRuleSetBase$5$1)args[0]);
		return null;
	}
}
