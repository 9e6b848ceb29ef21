/*
 * Closure carrying the arguments of deleteFirewallRule; it follows the createFirewallRule
 * closure's layout but holds a delete message.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.api.DeleteFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;

public class VpcFirewallBackend$AjcClosure35 extends AroundClosure {
	public VpcFirewallBackend$AjcClosure35(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The backend, rule set entity, delete message, completion and join point are read from
		// slots 0 to 4.
		VpcFirewallBackend.deleteFirewallRule_aroundBody34((VpcFirewallBackend)state[0], (VpcFirewallRuleSetVO)state[1], (DeleteFirewallRuleOnVRouterMsg)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
