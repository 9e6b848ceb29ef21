/*
 * Closure that lets around advice proceed into submitUpdateRuleSetActionToHaRouter on
 * VpcFirewallBackend.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure13 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Six slots: backend, two strings, the update command, the completion and the join point.
		// The two strings are passed in their stored order.
		VpcFirewallBackend.submitUpdateRuleSetActionToHaRouter_aroundBody12((VpcFirewallBackend)state[0], (String)state[1], (String)state[2], (VpcFirewallCommands.UpdateRuleSetCmd)state[3], (Completion)state[4], (JoinPoint)state[5]);
		return null;
	}
}
