/*
 * Closure that unpacks the backend, a string, a completion and a join point, then calls
 * deleteFirewall_aroundBody20.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VpcFirewallBackend$AjcClosure21 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The advice gets nothing back: run yields null once the body has been called.
		VpcFirewallBackend.deleteFirewall_aroundBody20((VpcFirewallBackend)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
