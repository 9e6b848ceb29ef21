/*
 * Serves as the innermost success closure. When the single-call advice proceeds, it calls
 * nextTrigger on the completion found at index 0 of the arguments.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyVpcFirewallRulesFlowCompletionNextTriggerClosure extends AroundClosure {
	public ApplyVpcFirewallRulesFlowCompletionNextTriggerClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
 ApplyVpcFirewallRulesFlowCompletion.nextTrigger(((ApplyVpcFirewallRulesFlowCompletion)(args[0])));
		return null;
		
	}

}
