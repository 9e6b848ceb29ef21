/*
 * Around-advice closure that reaches submitChangeFirewallRuleStateToVRouter from a five-slot state
 * array.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure43 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure43(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Slot 1 is a string and slot 2 the state-change command. A wrong type at either fails the
		// cast before the body runs.
		VpcFirewallBackend.submitChangeFirewallRuleStateToVRouter_aroundBody42((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.ChangeFirewallRuleStateCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
