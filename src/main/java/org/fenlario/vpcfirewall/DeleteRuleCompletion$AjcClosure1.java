/*
 * Closure the single-call around-advice invokes to reach DeleteRuleCompletion.successBody, with
 * the completion taken from the first argument.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRuleCompletion$AjcClosure1 extends AroundClosure { 
	public DeleteRuleCompletion$AjcClosure1(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.vpcfirewall.DeleteRuleCompletion.successBody((org.fenlario.vpcfirewall.DeleteRuleCompletion) args[0]); // CompletionSingleCallAspect
		return null;
	}
}
