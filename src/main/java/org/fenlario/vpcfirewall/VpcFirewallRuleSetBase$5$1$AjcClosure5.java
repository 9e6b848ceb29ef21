/*
 * Closure whose run calls fail_aroundBody4 with the completion from run's arguments and the error
 * code stored at construction index 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallRuleSetBase$5$1$AjcClosure5 extends AroundClosure {

	public VpcFirewallRuleSetBase$5$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VpcFirewallRuleSetBase$5$1.fail_aroundBody4((VpcFirewallRuleSetBase$5$1)args[0],(ErrorCode)state[1]);
		return null;
	}
}
