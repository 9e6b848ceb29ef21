/*
 * Closure that lets around advice invoke submitDeleteFirewallTOHAVRouter with its captured
 * backend, string, completion and join point.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VpcFirewallBackend$AjcClosure25 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure25(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Slot types match those of the single-vRouter delete closure.
		VpcFirewallBackend.submitDeleteFirewallTOHAVRouter_aroundBody24((VpcFirewallBackend)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
