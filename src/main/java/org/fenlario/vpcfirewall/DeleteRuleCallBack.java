/*
 * Turns the bus reply to a delete-rule request sent to a virtual router into success or failure on
 * the caller's Completion. run applies the thread-context advice and then passes a closure to the
 * async-backup around-advice, which calls runBody. A failed bus reply is forwarded as is;
 * otherwise the router's delete response is decoded and its own flag decides the outcome.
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

class DeleteRuleCallBack extends CloudBusCallBack {
    final VpcFirewallBackend backend;
    private final Completion completion;
    /**
     * Used only to name the router in the failure message.
     */
    private final String vRouterUuid;

    DeleteRuleCallBack(VpcFirewallBackend backend,AsyncBackup tag, AsyncBackup[] backups, Completion completion, String vRouterUuid) {
        super(tag, backups);
        this.backend = backend;
        this.completion = completion;
        this.vRouterUuid = vRouterUuid;
        // Runs the thread-context aspect's after-construction advice on this object; run applies
        // the matching set-context advice later.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async-backup aspect, see runBody
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new DeleteRuleCallBack$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(DeleteRuleCallBack self, MessageReply reply) {
        // A bus-level failure is forwarded with its own error and the response is never decoded.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }

        VirtualRouterAsyncHttpCallReply re = reply.castReply();
        VpcFirewallCommands.DeleteFirewallRuleRsp rsp = re.toResponse(VpcFirewallCommands.DeleteFirewallRuleRsp.class);
        if (rsp.isSuccess()) {

            self.completion.success();
        } else {

            // Wraps the router's error text in an operation error that names the router.
            ErrorCode err = Platform.operr("delete firewall rule failed on vRouter[%s], because %s", self.vRouterUuid, rsp.getError());
            self.completion.fail(err);
        }
    }
}
