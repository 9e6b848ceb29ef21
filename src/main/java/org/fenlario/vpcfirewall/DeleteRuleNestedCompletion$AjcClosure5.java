/*
 * Closure the single-call around-advice invokes on failure, passing the target from the first
 * argument and the error code from captured state slot 1 to failBody.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRuleNestedCompletion$AjcClosure5 extends AroundClosure { 
	public DeleteRuleNestedCompletion$AjcClosure5(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.vpcfirewall.DeleteRuleNestedCompletion.failBody((org.fenlario.vpcfirewall.DeleteRuleNestedCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]); // CompletionSingleCallAspect
		return null;
	}
}
