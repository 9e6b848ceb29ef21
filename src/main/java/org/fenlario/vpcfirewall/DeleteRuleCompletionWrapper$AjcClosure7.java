/*
 * Closure the async-backup around-advice invokes on failure, calling failGuard with the wrapper
 * from the first argument and the error code from captured state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRuleCompletionWrapper$AjcClosure7 extends AroundClosure { 
	public DeleteRuleCompletionWrapper$AjcClosure7(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.vpcfirewall.DeleteRuleCompletionWrapper.failGuard((org.fenlario.vpcfirewall.DeleteRuleCompletionWrapper) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]); // AsyncBackupAspect
		return null;
	}
}
