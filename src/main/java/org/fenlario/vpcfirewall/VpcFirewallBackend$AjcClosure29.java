/*
 * Closure that carries the arguments of submitApplyRuleSetChangesToVRouter into its body when
 * around advice proceeds.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure29 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure29(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Slots in order: backend, string, apply-changes command, completion and join point. Any
		// mismatch fails at the cast before the body runs.
		VpcFirewallBackend.submitApplyRuleSetChangesToVRouter_aroundBody28((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.ApplyRuleSetChangesCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
