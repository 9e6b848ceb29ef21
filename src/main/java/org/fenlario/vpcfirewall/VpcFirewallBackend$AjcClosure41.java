/*
 * Closure that lets around advice run changeFirewallRuleState with its captured arguments.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.api.ChangeFirewallRuleStateOnVRouterMsg;

public class VpcFirewallBackend$AjcClosure41 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure41(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Only four slots are used: backend, state-change message, completion and join point.
		// There is no separate string argument.
		VpcFirewallBackend.changeFirewallRuleState_aroundBody40((VpcFirewallBackend)state[0], (ChangeFirewallRuleStateOnVRouterMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
