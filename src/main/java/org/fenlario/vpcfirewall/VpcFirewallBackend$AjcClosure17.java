/*
 * Closure through which around advice reaches submitCreateFirewallRuleToVRouter on
 * VpcFirewallBackend.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure17 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Slot 1 is a string and slot 2 the create-rule command. The completion in slot 3 is
		// passed through unchanged.
		VpcFirewallBackend.submitCreateFirewallRuleToVRouter_aroundBody16((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.CreateFirewallRuleCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
