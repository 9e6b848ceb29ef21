/*
 * Around-advice closure for applyUserFirewallRule, capturing the backend, a string, the firewall
 * entity, a completion and the join point.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

public class VpcFirewallBackend$AjcClosure3 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The casts follow that slot order, and run returns null after the body is called.
		VpcFirewallBackend.applyUserFirewallRule_aroundBody2((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallVO)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
