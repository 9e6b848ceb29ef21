/*
 * Closure through which around advice reaches submitDeleteFirewallRuleToVRouter on
 * VpcFirewallBackend.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure37 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure37(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Slot 1 is a string and slot 2 the delete-rule command. The completion at slot 3 goes to
		// the body unchanged.
		VpcFirewallBackend.submitDeleteFirewallRuleToVRouter_aroundBody36((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.DeleteFirewallRuleCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
