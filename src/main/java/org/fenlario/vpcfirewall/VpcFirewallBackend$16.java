/*
 * Turns the bus reply to a firewall-rule state change on a virtual router into a success or
 * failure on the caller's completion. run() applies the SetThreadContextAspect before advice. It
 * then passes a closure to the AsyncBackupAspect around advice, and that closure calls
 * handleReply. handleReply checks two levels: first the bus reply itself, then the
 * ChangeFirewallRuleStateRsp decoded from it.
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

class VpcFirewallBackend$16 extends CloudBusCallBack {
    final VpcFirewallBackend backend;
    private final Completion completion;
    /**
     * Used only to name the router, in the debug log and in the error message.
     */
    private final String vRouterUuid;

    VpcFirewallBackend$16(VpcFirewallBackend backend, AsyncBackup parent, AsyncBackup[] children, Completion completion, String vRouterUuid) {
        super(parent, children);
        this.backend = backend;
        this.completion = completion;
        this.vRouterUuid = vRouterUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	public void run(MessageReply reply) {
		// The reply is stored as the closure's second state element, and AjcClosure1 reads it back
		// as state[1].
		final MessageReply received = reply;
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VpcFirewallBackend$16$AjcClosure1(new Object[]{this, received}));
	}

	static final void handleReply(final VpcFirewallBackend$16 self, final MessageReply msgReply) {
		// A failed bus reply passes its own error on unchanged, and no response is decoded.
		if (!msgReply.isSuccess()) {
            self.completion.fail(msgReply.getError());
        } else {
            // The reply must be a VirtualRouterAsyncHttpCallReply, or this cast throws
            // ClassCastException.
            VirtualRouterAsyncHttpCallReply re = (VirtualRouterAsyncHttpCallReply) msgReply.castReply();
            VpcFirewallCommands.ChangeFirewallRuleStateRsp rsp = re.toResponse(VpcFirewallCommands.ChangeFirewallRuleStateRsp.class);
            if (rsp.isSuccess()) {
                VpcFirewallBackend.logger.debug(String.format("change firewall rule state on vRouter[%s] successed", self.vRouterUuid));
                self.completion.success();
            } else {
                // Example: for router uuid r1 and response error e, the message reads "change
                // firewall rule state on vRouter[r1] failed, because e".
                ErrorCode err = Platform.operr("change firewall rule state on vRouter[%s] failed, because %s", new Object[]{self.vRouterUuid, rsp.getError()});
                self.completion.fail(err);
            }
        }
	}

}
