/*
 * Closure that runs VpcFirewallRuleSetBase$3.handle_aroundBody0 when the around advice proceeds.
 */
package org.fenlario.vpcfirewall;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$3$AjcClosure1 extends AroundClosure {

	public VpcFirewallRuleSetBase$3$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The handler comes from run's arguments and the map from construction index 1, matching
		// the array built in handle.
		VpcFirewallRuleSetBase$3.handle_aroundBody0((VpcFirewallRuleSetBase$3)args[0],(Map)state[1]);
		return null;
	}
}
