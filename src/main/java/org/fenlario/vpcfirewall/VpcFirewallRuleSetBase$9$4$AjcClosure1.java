/*
 * Wraps the done body of the rollback loop's final handler for the async-backup advice, taking the
 * receiver from args and the error list from state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VpcFirewallRuleSetBase$9$4$AjcClosure1 extends AroundClosure {
	public VpcFirewallRuleSetBase$9$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		VpcFirewallRuleSetBase$9$4.done_aroundBody0((VpcFirewallRuleSetBase$9$4) args[0], (ErrorCodeList) state[1]);
		return null;
	}
}
