/*
 * Closure the async-backup around-advice invokes to run CreateRuleSetCallBack.runBody, taking the
 * callback from the call's first argument and the reply from captured state slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateRuleSetCallBack$AjcClosure1 extends AroundClosure { 
	public CreateRuleSetCallBack$AjcClosure1(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.vpcfirewall.CreateRuleSetCallBack.runBody((org.fenlario.vpcfirewall.CreateRuleSetCallBack) args[0], (org.fenlario.header.message.MessageReply) state[1]); // AsyncBackupAspect
		return null;
	}
}
