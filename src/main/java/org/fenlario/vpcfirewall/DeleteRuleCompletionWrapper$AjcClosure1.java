/*
 * Closure the single-call around-advice invokes to reach DeleteRuleCompletionWrapper.successBody,
 * with the wrapper taken from the call's first argument.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRuleCompletionWrapper$AjcClosure1 extends AroundClosure { 
	public DeleteRuleCompletionWrapper$AjcClosure1(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.vpcfirewall.DeleteRuleCompletionWrapper.successBody((org.fenlario.vpcfirewall.DeleteRuleCompletionWrapper) args[0]); // CompletionSingleCallAspect
		return null;
	}
}
