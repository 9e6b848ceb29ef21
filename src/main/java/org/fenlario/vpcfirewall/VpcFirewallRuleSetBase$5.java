/*
 * Chain task that applies a ChangeFirewallRuleStateOnVRouterMsg through base.bkd under the
 * signature base.syncThreadName. run applies the thread-context before advice and the
 * AsyncBackupAspect around advice, whose closure leads to run_aroundBody2. That method wraps
 * run_aroundBody0 in the LogSafeAspect around advice.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.vpcfirewall.api.ChangeFirewallRuleStateOnVRouterMsg;
import org.fenlario.vpcfirewall.api.ChangeFirewallRuleStateOnVRouterReply;

class VpcFirewallRuleSetBase$5 extends ChainTask {
	
	VpcFirewallRuleSetBase$5(VpcFirewallRuleSetBase base, AsyncBackup backup, AsyncBackup[] backups,ChangeFirewallRuleStateOnVRouterMsg msg){
		super(backup,backups);
		this.base=base;
		this.msg=msg;
		// The PassMaskWordsAspect after advice sits in finally, so it runs even if the
		// thread-context advice throws.
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}
	
	final VpcFirewallRuleSetBase base;
	
	private final ChangeFirewallRuleStateOnVRouterMsg msg;
	
	public String getSyncSignature() {
		// Every task built for the same base returns this same field, and getName returns it too.
		return base.syncThreadName;
	}
	
	public void run(final SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
				new VpcFirewallRuleSetBase$5$AjcClosure3(new Object[] { this, chain }));
	}
	
	public String getName() {
		return getSyncSignature();
	}
	
	// applies the state change on the virtual router; the completion replies and moves the chain on
	static final void run_aroundBody0(final VpcFirewallRuleSetBase$5 task, final SyncTaskChain chain) {
		// The reply starts empty; the completion sets an error on it only when the state change
		// fails.
		ChangeFirewallRuleStateOnVRouterReply reply = new ChangeFirewallRuleStateOnVRouterReply();

		// The chain serves as the completion's AsyncBackup, with an empty array of further
		// backups, and it is also passed separately so the completion can call next.
		task.base.bkd.changeFirewallRuleState(task.msg, new VpcFirewallRuleSetBase$5$1(task, chain, new AsyncBackup[0], task.msg,reply,chain));
	}
	
	static final void run_aroundBody2(VpcFirewallRuleSetBase$5 task, SyncTaskChain chain) {
		LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
				new VpcFirewallRuleSetBase$5$AjcClosure1(new Object[] { task, chain }));
	}
}
