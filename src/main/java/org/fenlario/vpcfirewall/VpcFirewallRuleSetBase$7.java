/*
 * Completion for attaching a firewall rule set to an L3 network. On success it stores a
 * rule-set-to-L3 link record built from the API message and publishes its inventory. On failure it
 * publishes an operation error that names the rule set and the L3. Each outcome passes through two
 * advice layers before its body runs: async backup on the outside, completion single-call on the
 * inside, linked by the numbered closures. Both bodies end by calling the NoErrorCompletion, so
 * the caller's flow goes on whether the attach worked or not.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Event;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Msg;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;

class VpcFirewallRuleSetBase$7 extends Completion{
	final VpcFirewallRuleSetBase base;
	private final APIAttachFirewallRuleSetToL3Msg msg;
	private final APIAttachFirewallRuleSetToL3Event evt;
	private final NoErrorCompletion completion;

	VpcFirewallRuleSetBase$7(VpcFirewallRuleSetBase base, AsyncBackup backup,  AsyncBackup[] backups,
			APIAttachFirewallRuleSetToL3Msg msg, APIAttachFirewallRuleSetToL3Event evt, NoErrorCompletion completion) {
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
		// The one-slot array holds only this callback, because success takes no argument.
		Object[] os = new Object[1];
		os[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new VpcFirewallRuleSetBase$7$AjcClosure3(os));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 0 is the callback and slot 1 the error, the positions AjcClosure7 reads back.
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new VpcFirewallRuleSetBase$7$AjcClosure7(os));
	}

	static final void success_aroundBody0(VpcFirewallRuleSetBase$7 self) {
		VpcFirewallRuleSetL3RefVO vo = new VpcFirewallRuleSetL3RefVO();
        vo.setRuleSetUuid(self.msg.getRuleSetUuid());
        // PacketsForwardType.valueOf throws if the forward string does not name a constant. That
        // stops the body before any record is saved or any event is published.
        vo.setPacketsForwardType(PacketsForwardType.valueOf(self.msg.getForward()));
        vo.setL3NetworkUuid(self.msg.getL3Uuid());
        vo.setVpcFirewallUuid(self.msg.getVpcFirewallUuid());
        // persistAndRefresh returns the stored entity, which replaces the local one, so the
        // inventory is built from what was saved.
        vo = self.base.dbf.persistAndRefresh(vo);
        self.evt.setInventory(VpcFirewallRuleSetL3RefInventory.valueOf(vo));
        self.base.bus.publish(self.evt);
        // done is called last, after the event is published, so the caller moves on only once the
        // result is out.
        self.completion.done();
	}

	static final void success_aroundBody2(VpcFirewallRuleSetBase$7 self) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = self;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new VpcFirewallRuleSetBase$7$AjcClosure1(os));
	}

	static final void fail_aroundBody4(VpcFirewallRuleSetBase$7 self, ErrorCode errorCode) {
		// Only the cause text of the incoming error is carried into a new operation error, which
		// also names the rule set and L3 UUIDs.
		ErrorCode err = Platform.operr("attach firewall ruleSet[%s] to l3[%s] failed,because %s", self.msg.getRuleSetUuid(), self.msg.getL3Uuid(), errorCode.getCause());
		self.evt.setError(err);
		self.base.bus.publish(self.evt);	
		self.completion.done();
	}

	static final void fail_aroundBody6(VpcFirewallRuleSetBase$7 self, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = self;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new VpcFirewallRuleSetBase$7$AjcClosure5(os));
	}

}
