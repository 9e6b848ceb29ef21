/*
 * Lets the AsyncSafe advice run the rollback body for one firewall; with no error list in state,
 * the firewall uuid sits at index 4 and the loop handle at 5.
 */
package org.fenlario.vpcfirewall;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class VpcFirewallRuleSetBase$9$AjcClosure3 extends AroundClosure {
	public VpcFirewallRuleSetBase$9$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		VpcFirewallRuleSetBase$9.lambda$1_aroundBody2((VpcFirewallRuleSetBase$9) state[0], (List) state[1], (List) state[2], (Map) state[3], (String) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
		return null;
	}
}
