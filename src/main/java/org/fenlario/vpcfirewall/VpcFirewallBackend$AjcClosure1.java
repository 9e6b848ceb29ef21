/*
 * Around-advice closure that replays syncFirewallConfig on VpcFirewallBackend from a captured
 * argument array.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VpcFirewallBackend$AjcClosure1 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The slots hold the backend, two strings, the result completion and the join point, in
		// that order. A slot of another type fails with ClassCastException.
		VpcFirewallBackend.syncFirewallConfig_aroundBody0((VpcFirewallBackend)state[0], (String)state[1], (String)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
