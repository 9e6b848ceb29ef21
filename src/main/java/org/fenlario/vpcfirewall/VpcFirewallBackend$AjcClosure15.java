/*
 * Around-advice closure carrying the arguments of createFirewallRule, so the advice can invoke its
 * body later.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.api.CreateFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;

public class VpcFirewallBackend$AjcClosure15 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure15(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// State holds the backend, the rule set entity, the create message, the completion and the
		// join point. A slot of the wrong type throws ClassCastException at its cast, before the
		// body starts.
		VpcFirewallBackend.createFirewallRule_aroundBody14((VpcFirewallBackend)state[0], (VpcFirewallRuleSetVO)state[1], (CreateFirewallRuleOnVRouterMsg)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
