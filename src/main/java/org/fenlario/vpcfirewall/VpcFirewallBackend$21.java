/*
 * Completion that relays the result of a firewall-config sync, run after a NIC is detached, to an
 * outer completion and logs the outcome. Each public method goes through two layers. success and
 * fail set the thread context, then hand a closure to the async-backup advice. That closure calls
 * the aroundBody2 or aroundBody6 method, which hands a second closure to the single-call advice.
 * Only that inner closure reaches the logging body, so the chains are success →
 * success_aroundBody2 → success_aroundBody0 and fail → fail_aroundBody6 → fail_aroundBody4.
 */
package org.fenlario.vpcfirewall;

class VpcFirewallBackend$21 extends org.fenlario.header.core.Completion {
	VpcFirewallBackend$21(org.fenlario.vpcfirewall.VpcFirewallBackend backend, org.fenlario.header.core.AsyncBackup parent0, org.fenlario.header.core.AsyncBackup[] parents, org.fenlario.header.core.Completion completion) {
		super(parent0, parents);
		this.backend = backend;
		this.completion = completion;
		org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	 final org.fenlario.vpcfirewall.VpcFirewallBackend backend;
	/**
	 * Outer completion that receives the relayed result; it is set once in the constructor.
	 */
	private final org.fenlario.header.core.Completion completion;
	@java.lang.Override
	public void success() {
		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new org.fenlario.vpcfirewall.VpcFirewallBackend$21$AjcClosure3(new java.lang.Object[]{ this }));
	}
	@java.lang.Override
	public void fail(final org.fenlario.header.errorcode.ErrorCode errorCode) {
		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new org.fenlario.vpcfirewall.VpcFirewallBackend$21$AjcClosure7(new java.lang.Object[]{ this, errorCode }));
	}
	/**
	 * Innermost success body: logs at info level, then signals success on the outer completion
	 * with no value.
	 */
	static final void success_aroundBody0(final org.fenlario.vpcfirewall.VpcFirewallBackend$21 self) {
		org.fenlario.vpcfirewall.VpcFirewallBackend.logger.info("sync firewall config successed after nic detached");
		self.completion.success();
	}
	/**
	 * Called by the async-backup closure; the single-call advice receives this callback and a
	 * closure over it, and it controls whether success_aroundBody0 runs.
	 */
	static final void success_aroundBody2(final org.fenlario.vpcfirewall.VpcFirewallBackend$21 self) {
		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new org.fenlario.vpcfirewall.VpcFirewallBackend$21$AjcClosure1(new java.lang.Object[]{ self }));
	}
	/**
	 * Innermost failure body: logs a warning and forwards the received error code to the outer
	 * completion without wrapping it.
	 */
	static final void fail_aroundBody4(final org.fenlario.vpcfirewall.VpcFirewallBackend$21 self, final org.fenlario.header.errorcode.ErrorCode errorCode) {
		org.fenlario.vpcfirewall.VpcFirewallBackend.logger.warn("sync firewall config failed after nic detached");
		self.completion.fail(errorCode);
	}
	/**
	 * Counterpart of success_aroundBody2 for failures; the error code rides in the closure state
	 * at index 1.
	 */
	static final void fail_aroundBody6(final org.fenlario.vpcfirewall.VpcFirewallBackend$21 self, final org.fenlario.header.errorcode.ErrorCode errorCode) {
		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new org.fenlario.vpcfirewall.VpcFirewallBackend$21$AjcClosure5(new java.lang.Object[]{ self, errorCode }));
	}
}
