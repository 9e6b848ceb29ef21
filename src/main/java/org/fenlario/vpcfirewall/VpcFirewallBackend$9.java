/*
 * Bus callback for a delete-firewall request to a virtual router that turns the reply into one
 * success or fail call on the caller's completion. run sets the thread context and goes through
 * the async-backup around advice. run_aroundBody0 then checks two levels: first the bus delivery,
 * then the router's own response.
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

class VpcFirewallBackend$9 extends CloudBusCallBack {
	final VpcFirewallBackend backend;
	/**
	 * Receives the single outcome of the delete request on every path through run_aroundBody0.
	 */
	private final Completion completion;
	/**
	 * Used only in the success log line and the wrapped error message.
	 */
	private final String vRouterUuid;
	
	VpcFirewallBackend$9(VpcFirewallBackend vpcFirewallBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion, String vRouterUuid) {
		super(asyncBackup, asyncBackups);
		this.backend = vpcFirewallBackend;
		this.completion = completion;
		this.vRouterUuid = vRouterUuid;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	// Goes through the async-backup aspect before run_aroundBody0 handles the reply.
	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Index order matters, because VpcFirewallBackend$9$AjcClosure1 reads the reply back from
		// index 1.
		Object[] closureState = new Object[]{this, reply};
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VpcFirewallBackend$9$AjcClosure1(closureState));
	}
	
	static final void run_aroundBody0(VpcFirewallBackend$9 self, MessageReply reply) {
		if (!reply.isSuccess()) {
			// Because this returns before the cast, a failed bus reply is never decoded as a
			// router response.
			self.completion.fail(reply.getError());
			return;
		}
		
		// Only a successful bus reply is cast. The router's own result is decoded and checked next.
		VirtualRouterAsyncHttpCallReply re = reply.castReply();
		VpcFirewallCommands.DeleteFirewallRsp rsp = re.toResponse(VpcFirewallCommands.DeleteFirewallRsp.class);
		// For example, if vRouter vr-1 answers with error text busy, the result is the operation
		// error "delete firewall on vRouter[vr-1],because busy".
		if (rsp.isSuccess()) {
			VpcFirewallBackend.logger.debug(String.format("delete firewall on vRouter[%s] successed", self.vRouterUuid));
			self.completion.success();
		} else {
			// The router's error text is wrapped in an operation error that names the vRouter.
			ErrorCode err = Platform.operr("delete firewall on vRouter[%s],because %s", self.vRouterUuid, rsp.getError());
			self.completion.fail(err);
		}
	}
}
