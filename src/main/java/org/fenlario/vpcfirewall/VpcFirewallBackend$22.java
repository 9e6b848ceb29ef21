/*
 * Adapts a completion that returns a VpcFirewallInventory to a plain outer Completion. On success
 * the inventory is dropped and the outer completion gets success(); on failure the error code
 * passes through unchanged. As in the sibling callbacks, success and fail set the thread context
 * and go through the async-backup advice, then the single-call advice, before the body runs. The
 * inventory is carried at state index 1 of each success closure even though the final body ignores
 * it.
 */
package org.fenlario.vpcfirewall;

class VpcFirewallBackend$22 extends org.fenlario.header.core.ReturnValueCompletion<org.fenlario.vpcfirewall.entity.VpcFirewallInventory> {
	VpcFirewallBackend$22(org.fenlario.vpcfirewall.VpcFirewallBackend backend, org.fenlario.header.core.AsyncBackup parent0, org.fenlario.header.core.AsyncBackup[] parents, org.fenlario.header.core.Completion completion) {
		super(parent0, parents);
		this.backend = backend;
		this.completion = completion;
		org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	 final org.fenlario.vpcfirewall.VpcFirewallBackend backend;
	/**
	 * The outer completion takes no value, which is why the inventory stops here.
	 */
	private final org.fenlario.header.core.Completion completion;
	@java.lang.Override
	public void success(final org.fenlario.vpcfirewall.entity.VpcFirewallInventory returnValue) {
		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new org.fenlario.vpcfirewall.VpcFirewallBackend$22$AjcClosure3(new java.lang.Object[]{ this, returnValue }));
	}
	@java.lang.Override
	public void fail(final org.fenlario.header.errorcode.ErrorCode errorCode) {
		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new org.fenlario.vpcfirewall.VpcFirewallBackend$22$AjcClosure7(new java.lang.Object[]{ this, errorCode }));
	}
	/**
	 * Innermost success body; the inventory argument is not read, and only success() reaches the
	 * outer completion.
	 */
	static final void success_aroundBody0(final org.fenlario.vpcfirewall.VpcFirewallBackend$22 self, final org.fenlario.vpcfirewall.entity.VpcFirewallInventory returnValue) {
		self.completion.success();
	}
	/**
	 * The single-call advice receives this callback and a closure over it with the inventory, and
	 * it controls whether success_aroundBody0 runs.
	 */
	static final void success_aroundBody2(final org.fenlario.vpcfirewall.VpcFirewallBackend$22 self, final org.fenlario.vpcfirewall.entity.VpcFirewallInventory inventory) {
		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new org.fenlario.vpcfirewall.VpcFirewallBackend$22$AjcClosure1(new java.lang.Object[]{ self, inventory }));
	}
	/**
	 * Innermost failure body; the error code is forwarded as received, with no logging or
	 * wrapping.
	 */
	static final void fail_aroundBody4(final org.fenlario.vpcfirewall.VpcFirewallBackend$22 self, final org.fenlario.header.errorcode.ErrorCode errorCode) {
		self.completion.fail(errorCode);
	}
	/**
	 * Called by the async-backup closure for failures; it wraps fail_aroundBody4 in the
	 * single-call advice.
	 */
	static final void fail_aroundBody6(final org.fenlario.vpcfirewall.VpcFirewallBackend$22 self, final org.fenlario.header.errorcode.ErrorCode errorCode) {
		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new org.fenlario.vpcfirewall.VpcFirewallBackend$22$AjcClosure5(new java.lang.Object[]{ self, errorCode }));
	}
}
