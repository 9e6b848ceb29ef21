/*
 * Closure the single-call around-advice invokes to reach DeleteRuleNestedCompletion.successBody,
 * with the target taken from the call's first argument.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRuleNestedCompletion$AjcClosure1 extends AroundClosure { 
	public DeleteRuleNestedCompletion$AjcClosure1(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.vpcfirewall.DeleteRuleNestedCompletion.successBody((org.fenlario.vpcfirewall.DeleteRuleNestedCompletion) args[0]); // CompletionSingleCallAspect
		return null;
	}
}
