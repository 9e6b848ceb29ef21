/*
 * Closure the async-backup around-advice invokes on success; it calls
 * DeleteRuleNestedCompletion.successGuard with the target from the first argument.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRuleNestedCompletion$AjcClosure3 extends AroundClosure { 
	public DeleteRuleNestedCompletion$AjcClosure3(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.vpcfirewall.DeleteRuleNestedCompletion.successGuard((org.fenlario.vpcfirewall.DeleteRuleNestedCompletion) args[0]); // AsyncBackupAspect
		return null;
	}
}
