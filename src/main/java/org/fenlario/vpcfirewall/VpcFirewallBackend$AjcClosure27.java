/*
 * Around-advice closure that replays applyRuleSetChanges from a seven-slot state array.
 */
package org.fenlario.vpcfirewall;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VpcFirewallBackend$AjcClosure27 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure27(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Slots 1 to 3 hold raw List values. Only that each is a List is checked here, not the
		// types of its elements.
		VpcFirewallBackend.applyRuleSetChanges_aroundBody26((VpcFirewallBackend)state[0], (List)state[1], (List)state[2], (List)state[3], (String)state[4], (Completion)state[5], (JoinPoint)state[6]);
		return null;
	}
}
