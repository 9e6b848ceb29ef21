/*
 * Around-advice closure for submitDeleteFirewallRuleToHAVRouter, holding one more string than the
 * single-vRouter delete-rule closure.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure39 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure39(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The two strings at slots 1 and 2 keep their stored order, followed by the command, the
		// completion and the join point.
		VpcFirewallBackend.submitDeleteFirewallRuleToHAVRouter_aroundBody38((VpcFirewallBackend)state[0], (String)state[1], (String)state[2], (VpcFirewallCommands.DeleteFirewallRuleCmd)state[3], (Completion)state[4], (JoinPoint)state[5]);
		return null;
	}
}
