/*
 * Lets the async-backup advice invoke the middle failure layer, passing the error code on to the
 * single-call guard.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$9$3$AjcClosure7 extends AroundClosure {
	public VpcFirewallRuleSetBase$9$3$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		VpcFirewallRuleSetBase$9$3.fail_aroundBody6((VpcFirewallRuleSetBase$9$3) args[0], (ErrorCode) state[1]);
		return null;
	}
}
