/*
 * Lets the single-call guard invoke the success body of the rollback completion, which ends this
 * firewall's loop item.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$9$3$AjcClosure1 extends AroundClosure {
	public VpcFirewallRuleSetBase$9$3$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		VpcFirewallRuleSetBase$9$3.success_aroundBody0((VpcFirewallRuleSetBase$9$3) args[0]);
		return null;
	}
}
