/*
 * Handles the bus reply to a request that detaches a firewall ruleset from an L3 network and
 * reports the result to the caller's completion. The constructor stores the backend, completion
 * and ruleset reference, then registers the object with the thread-context aspect. run sets the
 * thread context and passes a closure over this callback and the reply to the async-backup advice.
 * The decision logic is in run_aroundBody0.
 */
package org.fenlario.vpcfirewall;

class VpcFirewallBackend$20 extends org.fenlario.core.cloudbus.CloudBusCallBack {
	VpcFirewallBackend$20(org.fenlario.vpcfirewall.VpcFirewallBackend backend, org.fenlario.header.core.AsyncBackup parent0, org.fenlario.header.core.AsyncBackup[] parents, org.fenlario.header.core.Completion completion, org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct struct) {
		super(parent0, parents);
		this.backend = backend;
		this.completion = completion;
		this.struct = struct;
		org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	 final org.fenlario.vpcfirewall.VpcFirewallBackend backend;
	private final org.fenlario.header.core.Completion completion;
	private final org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct struct;
	/**
	 * Entry point from the cloud bus; nothing is decided here, and the reply travels inside the
	 * closure's argument array.
	 */
	public void run(final org.fenlario.header.message.MessageReply reply) {
		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new org.fenlario.vpcfirewall.VpcFirewallBackend$20$AjcClosure1(new java.lang.Object[]{ this, reply }));
	}
	static final void run_aroundBody0(final org.fenlario.vpcfirewall.VpcFirewallBackend$20 self, final org.fenlario.header.message.MessageReply reply) {
		// A bus-level failure is passed on as is. The casts below are valid only for a successful
		// reply, so this return must come first.
		if (!reply.isSuccess()) {
			self.completion.fail(reply.getError());
			return;
		}
		// A successful reply is cast to a virtual-router async HTTP call reply, and its body is
		// decoded into the delete-rule response type.
		final org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply ret = reply.castReply();
		// The agent can answer the HTTP call and still report failure, so its decoded response's
		// own flag is checked separately.
		final org.fenlario.vpcfirewall.entity.VpcFirewallCommands.DeleteFirewallRuleRsp rsp = ret.toResponse(org.fenlario.vpcfirewall.entity.VpcFirewallCommands.DeleteFirewallRuleRsp.class);
		if (rsp.isSuccess()) {
			// Exactly one of success or fail reaches the completion on each path through this
			// method.
			org.fenlario.vpcfirewall.VpcFirewallBackend.logger.debug(java.lang.String.format("detach firewall ruleSet[%s] successed", self.struct.getRuleSetUuid()));
			self.completion.success();
		} else {
			// The agent's error text is wrapped in a new operation error that names the ruleset.
			final org.fenlario.header.errorcode.ErrorCode err = org.fenlario.core.Platform.operr("detach firewall ruleSet[%s] failed,because %s", self.struct.getRuleSetUuid(), rsp.getError());
			self.completion.fail(err);
		}
	}
}
