/*
 * Closure for submitChangeFirewallRuleStateToHAVRouter; it carries one more string than the
 * single-vRouter state-change closure.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure45 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure45(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The strings at slots 1 and 2 are passed in stored order, followed by the command, the
		// completion and the join point. run returns null.
		VpcFirewallBackend.submitChangeFirewallRuleStateToHAVRouter_aroundBody44((VpcFirewallBackend)state[0], (String)state[1], (String)state[2], (VpcFirewallCommands.ChangeFirewallRuleStateCmd)state[3], (Completion)state[4], (JoinPoint)state[5]);
		return null;
	}
}
