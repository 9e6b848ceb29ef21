/*
 * Completion that forwards its outcome to another completion, with each success or fail going
 * through layered advice. The public methods first apply SetThreadContextAspect's before advice,
 * then AsyncBackupAspect's around advice with an outer closure. That closure calls
 * success_aroundBody2 or fail_aroundBody6, which wrap an inner closure in
 * CompletionSingleCallAspect's around advice. Only the innermost success_aroundBody0 or
 * fail_aroundBody4 calls the wrapped completion.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class VpcFirewallBackend$4$1 extends Completion
{
	VpcFirewallBackend$4$1(final VpcFirewallBackend$4 $outer, final AsyncBackup $backup, final AsyncBackup[] $backups, final Completion completion) {
		super($backup, $backups);
		this.outer = $outer;
		this.completion = completion;
		// Comes after the fields are assigned, so HasThreadContextAspect's after advice sees a
		// fully built object.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VpcFirewallBackend$4$1$AjcClosure3(new Object[] { this }));
	}
	
	@Override
	public void fail(final ErrorCode errorCode) {
		// The error code travels in the closure's argument array at index 1, where the fail
		// closures read it.
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VpcFirewallBackend$4$1$AjcClosure7(new Object[] { this, errorCode }));
	}

	/**
	 * Innermost success step, reached only after the backup and single-call advice have both
	 * proceeded.
	 */
	static final void success_aroundBody0(final VpcFirewallBackend$4$1 self) {
		self.completion.success();
	}

	static final void success_aroundBody2(final VpcFirewallBackend$4$1 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VpcFirewallBackend$4$1$AjcClosure1(new Object[] { self }));
	}

	static final void fail_aroundBody4(final VpcFirewallBackend$4$1 self, final ErrorCode errorCode) {
		self.completion.fail(errorCode);
	}

	static final void fail_aroundBody6(final VpcFirewallBackend$4$1 self, final ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VpcFirewallBackend$4$1$AjcClosure5(new Object[] { self, errorCode }));
	}
	
	final VpcFirewallBackend$4 outer;
	/**
	 * Completion that finally receives the result. It is called only from the innermost body
	 * methods.
	 */
	private final Completion completion;
}
