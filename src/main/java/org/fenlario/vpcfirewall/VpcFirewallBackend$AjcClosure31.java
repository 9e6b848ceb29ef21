/*
 * Closure for submitApplyRuleSetChangesToHAVRouter; unlike the single-vRouter apply closure, it
 * also carries a List.
 */
package org.fenlario.vpcfirewall;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure31 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure31(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The List at slot 3 sits after the command and before the completion, so the state array
		// must be built in that order.
		VpcFirewallBackend.submitApplyRuleSetChangesToHAVRouter_aroundBody30((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.ApplyRuleSetChangesCmd)state[2], (List)state[3], (Completion)state[4], (JoinPoint)state[5]);
		return null;
	}
}
