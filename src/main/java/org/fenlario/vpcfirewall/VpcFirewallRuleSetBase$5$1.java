/*
 * Completion for one change-firewall-rule-state task: whichever outcome arrives, it answers msg
 * with reply through the task's bus and then calls chain.next. success sends the reply as built,
 * while fail first sets the error code on it. Each public callback applies the thread-context
 * before advice and the AsyncBackupAspect around advice; through the closures, success runs
 * success_aroundBody2 then success_aroundBody0, and fail runs fail_aroundBody6 then
 * fail_aroundBody4, with the inner step guarded by CompletionSingleCallAspect.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.ChangeFirewallRuleStateOnVRouterMsg;
import org.fenlario.vpcfirewall.api.ChangeFirewallRuleStateOnVRouterReply;

class VpcFirewallRuleSetBase$5$1 extends Completion {
	
	VpcFirewallRuleSetBase$5$1(VpcFirewallRuleSetBase$5 task,AsyncBackup backup, AsyncBackup[] backups,ChangeFirewallRuleStateOnVRouterMsg msg,ChangeFirewallRuleStateOnVRouterReply reply,SyncTaskChain chain){
		super(backup,backups);
		this.task=task;
		this.msg=msg;
		this.reply=reply;
		this.chain=chain;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	final VpcFirewallRuleSetBase$5 task;
	
	private final ChangeFirewallRuleStateOnVRouterMsg msg;
	/**
	 * Created empty by the task and given an error only on failure; the same object is sent back
	 * on either path.
	 */
	private final ChangeFirewallRuleStateOnVRouterReply reply;
	/**
	 * The chain that ran the task; next is called on both paths, always after the reply.
	 */
	private final SyncTaskChain chain;
	
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new VpcFirewallRuleSetBase$5$1$AjcClosure3(new Object[] { this }));
	}
	
	@Override
	public void fail( final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new VpcFirewallRuleSetBase$5$1$AjcClosure7(new Object[] { this, errorCode }));
	}
	
	static final void success_aroundBody0(final VpcFirewallRuleSetBase$5$1 completion) {
		// The reply is sent before chain.next, so msg is answered before the chain moves on.
		completion.task.base.bus.reply(completion.msg, completion.reply);
		completion.chain.next();
	}
	
	// guards the success body so that it runs only once
	static final void success_aroundBody2(VpcFirewallRuleSetBase$5$1 completion) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
				new VpcFirewallRuleSetBase$5$1$AjcClosure1(new Object[] { completion }));
	}
	
	static final void fail_aroundBody4(final VpcFirewallRuleSetBase$5$1 completion, final ErrorCode errorCode) {
		// The error goes onto the shared reply before it is sent, and chain.next runs on failure
		// just as on success.
		completion.reply.setError(errorCode);
		completion.task.base.bus.reply(completion.msg, completion.reply);
		completion.chain.next();
	}
	
	// guards the fail body so that it runs only once
	static final void fail_aroundBody6(VpcFirewallRuleSetBase$5$1 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
				new VpcFirewallRuleSetBase$5$1$AjcClosure5(new Object[] { completion, errorCode }));
	}
}
