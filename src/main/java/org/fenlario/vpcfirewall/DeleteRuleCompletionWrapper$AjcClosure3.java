/*
 * Closure the async-backup around-advice invokes on success; it calls successGuard, which adds the
 * single-call advice around successBody.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRuleCompletionWrapper$AjcClosure3 extends AroundClosure { 
	public DeleteRuleCompletionWrapper$AjcClosure3(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.vpcfirewall.DeleteRuleCompletionWrapper.successGuard((org.fenlario.vpcfirewall.DeleteRuleCompletionWrapper) args[0]); // AsyncBackupAspect
		return null;
	}
}
