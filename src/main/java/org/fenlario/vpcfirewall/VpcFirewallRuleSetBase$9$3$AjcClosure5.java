/*
 * Lets the single-call guard invoke the failure body of the rollback completion, with the error
 * code taken from the closure state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$9$3$AjcClosure5 extends AroundClosure {
	public VpcFirewallRuleSetBase$9$3$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		VpcFirewallRuleSetBase$9$3.fail_aroundBody4((VpcFirewallRuleSetBase$9$3) args[0], (ErrorCode) state[1]);
		return null;
	}
}
