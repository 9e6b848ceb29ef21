/*
 * Failure-path closure: calls fail_aroundBody6, which adds the single-call guard, passing the
 * error code read from state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$21$1$AjcClosure7 extends AroundClosure {

	public VpcFirewallRuleSetBase$21$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		VpcFirewallRuleSetBase$21$1.fail_aroundBody6((VpcFirewallRuleSetBase$21$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
