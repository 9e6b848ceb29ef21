/*
 * Closure for the create callback's success path; it calls success_aroundBody2, which then adds
 * the single-call guard.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$21$1$AjcClosure3 extends AroundClosure {

	public VpcFirewallRuleSetBase$21$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		VpcFirewallRuleSetBase$21$1.success_aroundBody2((VpcFirewallRuleSetBase$21$1)args[0]);
		return null;
	}
}
