/*
 * Finishes an update of a firewall rule set: on success it stores the changed VO through base.dbf
 * and puts the stored result on the event, on failure it puts the error code on the event, and
 * either way it publishes the event on base.bus. Each callback first runs the thread-context
 * before advice, then hands a closure holding its arguments to the AsyncBackupAspect around
 * advice, and the static aroundBody methods split the work between the single-call guard and the
 * actual body.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleSetEvent;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;

class VpcFirewallRuleSetBase$22 extends Completion {
	
	/**
	 * The thread-context after advice runs once base, evt and vo are assigned, so it is applied to
	 * an object whose fields are already set.
	 */
	VpcFirewallRuleSetBase$22(VpcFirewallRuleSetBase base, AsyncBackup backup, AsyncBackup[] backups,APIUpdateFirewallRuleSetEvent event,VpcFirewallRuleSetVO vo){
		super(backup,backups);
		this.base=base;
		this.evt=event;
		this.vo=vo;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	final VpcFirewallRuleSetBase base;
	
	private final APIUpdateFirewallRuleSetEvent evt;
	/**
	 * The rule set VO with the requested changes; it is written through dbf only on the success
	 * path.
	 */
	private final VpcFirewallRuleSetVO vo;
	
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// This closure captures only this, while the one built in fail also carries the error
		// code.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new VpcFirewallRuleSetBase$22$AjcClosure3(new Object[] { this }));
	}
	
	@Override
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new VpcFirewallRuleSetBase$22$AjcClosure7(new Object[] { this, errorCode }));
	}
	
	// saves the updated rule set and publishes it with the event
	static final void success_aroundBody0(final VpcFirewallRuleSetBase$22 completion) {
		// The object returned by updateAndRefresh, not vo itself, is cast and turned into the
		// inventory, so the event reports what the update call handed back.
		completion.evt.setInventory(VpcFirewallRuleSetInventory.valueOf((VpcFirewallRuleSetVO) completion.base.dbf.updateAndRefresh(completion.vo)));
		completion.base.bus.publish(completion.evt);
	}
	
	// guards the success body so that it runs only once
	static final void success_aroundBody2(VpcFirewallRuleSetBase$22 completion) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
				new VpcFirewallRuleSetBase$22$AjcClosure1(new Object[] { completion }));
	}
	
	static final void fail_aroundBody4(final VpcFirewallRuleSetBase$22 completion, final ErrorCode errorCode) {
		// Only the error is set: the inventory stays unset and vo is never saved on this path.
		completion.evt.setError(errorCode);
		completion.base.bus.publish(completion.evt);
	}
	
	// guards the fail body so that it runs only once
	static final void fail_aroundBody6(VpcFirewallRuleSetBase$22 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
				new VpcFirewallRuleSetBase$22$AjcClosure5(new Object[] { completion, errorCode }));
	}
}
