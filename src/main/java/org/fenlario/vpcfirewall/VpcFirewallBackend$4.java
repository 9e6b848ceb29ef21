/*
 * Completion for a first asynchronous step. On success it starts a second step through the backend
 * and forwards that step's result to the caller's completion. On failure it passes the error
 * straight to that completion. The backend, virtual router UUID, rule-set L3 reference and update
 * command are captured at construction for use on the success path. Success and fail each pass
 * through thread-context, async-backup and single-call advice via the closures before they reach
 * the body methods.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;

class VpcFirewallBackend$4 extends Completion
{
	VpcFirewallBackend$4(final VpcFirewallBackend vbackend, final AsyncBackup $backup, final AsyncBackup[] $backups, final String pvRouterUuid, final VpcFirewallRuleSetL3RefVO prefVO, final VpcFirewallCommands.UpdateRuleSetCmd pcmd, final Completion pcompletion) {
		super($backup, $backups);
		this.backend = vbackend;
		this.vRouterUuid = pvRouterUuid;
		this.refVO = prefVO;
		this.cmd = pcmd;
		this.completion = pcompletion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VpcFirewallBackend$4$AjcClosure3(new Object[] { this }));
	}
	
	@Override
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VpcFirewallBackend$4$AjcClosure7(new Object[] { this, errorCode }));
	}

	/**
	 * Calls access$5 with the router UUID, the L3 network UUID read from refVO, and cmd. The new
	 * VpcFirewallBackend$4$1 wraps the caller's completion, so the second step's outcome reaches
	 * that completion.
	 */
	static final void success_aroundBody0(final VpcFirewallBackend$4 self) {
		VpcFirewallBackend.access$5(self.backend, self.vRouterUuid, self.refVO.getL3NetworkUuid(), self.cmd,
				new VpcFirewallBackend$4$1(self, self.completion, new AsyncBackup[0], self.completion));
	}

	static final void success_aroundBody2(final VpcFirewallBackend$4 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VpcFirewallBackend$4$AjcClosure1(new Object[] { self }));
	}

	/**
	 * A failed first step never starts the second step; the error goes to the caller as it is.
	 */
	static final void fail_aroundBody4(final VpcFirewallBackend$4 self, final ErrorCode errorCode) {
		self.completion.fail(errorCode);
	}

	static final void fail_aroundBody6(final VpcFirewallBackend$4 self, final ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VpcFirewallBackend$4$AjcClosure5(new Object[] { self, errorCode }));
	}
	
	final VpcFirewallBackend backend;
	private final String vRouterUuid;
	/**
	 * Read only on success, for its L3 network UUID.
	 */
	private final VpcFirewallRuleSetL3RefVO refVO;
	/**
	 * Update command passed unchanged to the second step.
	 */
	private final VpcFirewallCommands.UpdateRuleSetCmd cmd;
	private final Completion completion;
}
