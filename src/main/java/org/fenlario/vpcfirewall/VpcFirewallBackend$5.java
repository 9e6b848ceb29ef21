/*
 * Callback for a cloud bus reply to a firewall rule-set update, turning the reply into success or
 * failure on the given completion. run applies thread-context before advice and async-backup
 * around advice, and the closure then calls run_aroundBody0, which makes the decision.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

class VpcFirewallBackend$5 extends CloudBusCallBack
{
	VpcFirewallBackend$5(final VpcFirewallBackend $outer, final AsyncBackup $backup, final AsyncBackup[] $backups, final Completion completion) {
		super($backup, $backups);
		this.backend = $outer;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void run(final MessageReply replyMsg) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VpcFirewallBackend$5$AjcClosure1(new Object[] { this, replyMsg }));
	}

	/**
	 * Handles two failure levels. A failed message reply forwards its own error. A delivered reply
	 * whose UpdateRuleSetRsp reports failure gets a new operation error wrapping the response's
	 * error text.
	 */
	static final void run_aroundBody0(final VpcFirewallBackend$5 self, final MessageReply replyMsg) {
		if (!replyMsg.isSuccess()) {
			self.completion.fail(replyMsg.getError());
			return;
		}
		// Reached only for a successful reply, which is cast to the virtual-router HTTP call reply
		// and decoded as UpdateRuleSetRsp.
		VirtualRouterAsyncHttpCallReply re = replyMsg.castReply();
		VpcFirewallCommands.UpdateRuleSetRsp rsp = re.toResponse(VpcFirewallCommands.UpdateRuleSetRsp.class);
		if (rsp.isSuccess()) {
			self.completion.success();
		} else {
			// For example, a response error "timeout" yields "update firewall ruleSet action
			// failed, because timeout".
			ErrorCode err = Platform.operr("update firewall ruleSet action failed, because %s", new Object[] { rsp.getError() });
			self.completion.fail(err);
		}
	}
	
	final VpcFirewallBackend backend;
	private final Completion completion;
}
