/*
 * Closure the async-backup around-advice invokes on failure, calling failGuard with the completion
 * from the first argument and the captured error code.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRuleCompletion$AjcClosure7 extends AroundClosure { 
	public DeleteRuleCompletion$AjcClosure7(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.vpcfirewall.DeleteRuleCompletion.failGuard((org.fenlario.vpcfirewall.DeleteRuleCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]); // AsyncBackupAspect
		return null;
	}
}
