/*
 * Lets the async-backup advice invoke the middle success layer, which then applies the single-call
 * guard.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$9$3$AjcClosure3 extends AroundClosure {
	public VpcFirewallRuleSetBase$9$3$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		VpcFirewallRuleSetBase$9$3.success_aroundBody2((VpcFirewallRuleSetBase$9$3) args[0]);
		return null;
	}
}
