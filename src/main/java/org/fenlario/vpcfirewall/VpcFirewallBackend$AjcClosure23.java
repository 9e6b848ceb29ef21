/*
 * Around-advice closure for submitDeleteFirewallToVRouter, using the same four-slot layout as the
 * deleteFirewall closure.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VpcFirewallBackend$AjcClosure23 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure23(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The completion at slot 2 is passed through unchanged to the body.
		VpcFirewallBackend.submitDeleteFirewallToVRouter_aroundBody22((VpcFirewallBackend)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
