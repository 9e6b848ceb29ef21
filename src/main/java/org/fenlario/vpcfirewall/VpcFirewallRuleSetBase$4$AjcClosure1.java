/*
 * Closure that calls VpcFirewallRuleSetBase$4.handle_aroundBody0 when the around advice proceeds.
 */
package org.fenlario.vpcfirewall;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$4$AjcClosure1 extends AroundClosure {

	public VpcFirewallRuleSetBase$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The handler comes from run's arguments; the error code and map come from construction
		// indexes 1 and 2.
		VpcFirewallRuleSetBase$4.handle_aroundBody0((VpcFirewallRuleSetBase$4)args[0],(ErrorCode)state[1],(Map)state[2]);
		return null;
	}
}
