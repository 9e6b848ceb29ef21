/*
 * Closure the single-call around-advice invokes on failure, passing the completion from the first
 * argument and the error code from captured state to failBody.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRuleCompletion$AjcClosure5 extends AroundClosure { 
	public DeleteRuleCompletion$AjcClosure5(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.vpcfirewall.DeleteRuleCompletion.failBody((org.fenlario.vpcfirewall.DeleteRuleCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]); // CompletionSingleCallAspect
		return null;
	}
}
