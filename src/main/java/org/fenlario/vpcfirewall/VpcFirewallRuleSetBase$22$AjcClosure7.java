/*
 * Closure that calls fail_aroundBody6 of VpcFirewallRuleSetBase$22 with the instance from args[0]
 * and the error code from state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$22$AjcClosure7 extends AroundClosure {

	public VpcFirewallRuleSetBase$22$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		VpcFirewallRuleSetBase$22.fail_aroundBody6((VpcFirewallRuleSetBase$22)args[0], (ErrorCode)state[1]);
		return null;
	}
}
