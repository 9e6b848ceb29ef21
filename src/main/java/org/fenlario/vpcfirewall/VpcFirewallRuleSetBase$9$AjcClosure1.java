/*
 * Lets the AsyncSafe advice run the apply body for one firewall; state holds, in order: the flow,
 * rules to delete, new rules, reference map, error list, firewall uuid, loop handle, join point.
 */
package org.fenlario.vpcfirewall;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VpcFirewallRuleSetBase$9$AjcClosure1 extends AroundClosure {
	public VpcFirewallRuleSetBase$9$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		VpcFirewallRuleSetBase$9.lambda$0_aroundBody0((VpcFirewallRuleSetBase$9) state[0], (List) state[1], (List) state[2], (Map) state[3], (ErrorCodeList) state[4], (String) state[5], (WhileCompletion) state[6], (JoinPoint) state[7]);
		return null;
	}
}
