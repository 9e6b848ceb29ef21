/*
 * Serves as the success closure for the async-backup advice. Proceeding calls successSingleCall
 * with the completion at index 0, which enters the next advice layer.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyVpcFirewallRulesFlowCompletionSuccessSingleCallClosure extends AroundClosure {
	public ApplyVpcFirewallRulesFlowCompletionSuccessSingleCallClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
 ApplyVpcFirewallRulesFlowCompletion.successSingleCall(((ApplyVpcFirewallRulesFlowCompletion)(args[0])));
		return null;
		
	}

}
