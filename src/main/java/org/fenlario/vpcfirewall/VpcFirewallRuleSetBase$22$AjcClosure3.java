/*
 * Around-advice closure that continues into success_aroundBody2 of VpcFirewallRuleSetBase$22,
 * taking that instance from args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$22$AjcClosure3 extends AroundClosure {

	public VpcFirewallRuleSetBase$22$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		VpcFirewallRuleSetBase$22.success_aroundBody2((VpcFirewallRuleSetBase$22)args[0]);
		return null;
	}
}
