/*
 * Completion for detaching a firewall rule set from an L3 network. On success it deletes the link
 * records that match the L3, the firewall, the rule set and the forward type from the message,
 * then publishes the event. On failure it publishes an operation error that names only the L3. As
 * with attach, success and fail pass through the async backup advice and then the single-call
 * advice, through the numbered closures, before the body runs. Each body ends by calling the
 * NoErrorCompletion.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.APIDetachFirewallRuleSetFromL3Event;
import org.fenlario.vpcfirewall.api.APIDetachFirewallRuleSetFromL3Msg;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;

class VpcFirewallRuleSetBase$8 extends Completion{
	final VpcFirewallRuleSetBase base;
	private final APIDetachFirewallRuleSetFromL3Msg msg;
	private final APIDetachFirewallRuleSetFromL3Event evt;
	private final NoErrorCompletion completion;

	VpcFirewallRuleSetBase$8(VpcFirewallRuleSetBase base, AsyncBackup backup,  AsyncBackup[] backups,
			APIDetachFirewallRuleSetFromL3Msg msg, APIDetachFirewallRuleSetFromL3Event evt,
			NoErrorCompletion completion) {
		super(backup, backups);
		this.base = base;
		this.msg = msg;
		this.evt = evt;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// woven form: async backup aspect wraps the single-call aspect, which wraps the body
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Success takes no argument, so the array carries only this callback, in slot 0.
		Object[] os = new Object[1];
		os[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new VpcFirewallRuleSetBase$8$AjcClosure3(os));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 1 carries the error so AjcClosure7 can pass it on as the second argument.
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new VpcFirewallRuleSetBase$8$AjcClosure7(os));
	}

	static final void success_aroundBody0(VpcFirewallRuleSetBase$8 self) {
        // The success message is logged before the database delete, so it appears even if the
        // delete then throws.
        VpcFirewallRuleSetBase.logger.debug(String.format("detach firewall ruleSet from l3[%s] successed", self.msg.getL3Uuid()));
        // All four conditions must match, so a link for the same rule set with another forward
        // type or firewall stays in place. If no row matches, the delete removes nothing and the
        // event is still published.
        SQL.New(VpcFirewallRuleSetL3RefVO.class)
        .eq(VpcFirewallRuleSetL3RefVO_.l3NetworkUuid, self.msg.getL3Uuid())
        .eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, self.msg.getVpcFirewallUuid())
        .eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, self.msg.getRuleSetUuid())
        .eq(VpcFirewallRuleSetL3RefVO_.packetsForwardType, PacketsForwardType.valueOf(self.msg.getForward())).delete();
        // On success the event carries no inventory; its only signal is that no error is set.
        self.base.bus.publish(self.evt); 
        self.completion.done();
    }

	static final void success_aroundBody2(VpcFirewallRuleSetBase$8 self) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = self;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new VpcFirewallRuleSetBase$8$AjcClosure1(os));
	}

	static final void fail_aroundBody4(VpcFirewallRuleSetBase$8 self, ErrorCode errorCode) {
		// This error names the L3 UUID but not the rule set, and keeps only the cause text of the
		// incoming error.
		ErrorCode err = Platform.operr("detach firewall ruleSet from l3[%s] failed,because %s", self.msg.getL3Uuid(), errorCode.getCause());
		self.evt.setError(err);
		self.base.bus.publish(self.evt);	
		// done also runs on failure, so a failed detach never blocks the caller's flow.
		self.completion.done();
	}

	static final void fail_aroundBody6(VpcFirewallRuleSetBase$8 self, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = self;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new VpcFirewallRuleSetBase$8$AjcClosure5(os));
	}

}
