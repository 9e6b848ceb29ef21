/*
 * Closure that resumes the create callback's success path by calling success_aroundBody0 on the
 * callback found in args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$21$1$AjcClosure1 extends AroundClosure {

	public VpcFirewallRuleSetBase$21$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		VpcFirewallRuleSetBase$21$1.success_aroundBody0((VpcFirewallRuleSetBase$21$1)args[0]);
		return null;
	}
}
