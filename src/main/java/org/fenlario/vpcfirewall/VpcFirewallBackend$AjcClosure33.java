/*
 * Around-advice closure that runs submitCreateFirewallRuleSetToVRouter with arguments taken from
 * its state array.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure33 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure33(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Slot 2 must hold a CreateFirewallRuleSetCmd; any other type fails the cast before the
		// body starts.
		VpcFirewallBackend.submitCreateFirewallRuleSetToVRouter_aroundBody32((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.CreateFirewallRuleSetCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
