/*
 * Closure used by around advice to run the body of updateRuleSetActionToVRouter with arguments
 * unpacked from its state array.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure11 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Index 0 is the backend and index 4 the join point. The value handed back is null because
		// the body returns nothing.
		VpcFirewallBackend.updateRuleSetActionToVRouter_aroundBody10((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.UpdateRuleSetCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
