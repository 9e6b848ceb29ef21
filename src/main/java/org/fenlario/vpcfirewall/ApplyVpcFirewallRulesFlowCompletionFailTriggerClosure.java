/*
 * Serves as the innermost failure closure. When the single-call advice proceeds, it fails the
 * workflow trigger through failTrigger, taking the completion from the arguments and the error
 * code from its saved state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ApplyVpcFirewallRulesFlowCompletionFailTriggerClosure extends AroundClosure {
	public ApplyVpcFirewallRulesFlowCompletionFailTriggerClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
 ApplyVpcFirewallRulesFlowCompletion.failTrigger(((ApplyVpcFirewallRulesFlowCompletion)(args[0])), ((ErrorCode)(state[1])));
		return null;
		
	}

}
