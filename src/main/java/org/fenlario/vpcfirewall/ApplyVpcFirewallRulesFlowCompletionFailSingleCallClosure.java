/*
 * Serves as the around-advice closure on the completion's failure path. When the async-backup
 * advice proceeds, it calls failSingleCall with the completion from the given arguments and the
 * error code from its saved state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ApplyVpcFirewallRulesFlowCompletionFailSingleCallClosure extends AroundClosure {
	public ApplyVpcFirewallRulesFlowCompletionFailSingleCallClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
 ApplyVpcFirewallRulesFlowCompletion.failSingleCall(((ApplyVpcFirewallRulesFlowCompletion)(args[0])), ((ErrorCode)(state[1])));
		return null;
		
	}

}
