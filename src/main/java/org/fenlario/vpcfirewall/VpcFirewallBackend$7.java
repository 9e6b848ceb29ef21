/*
 * Turns the cloud bus reply of a virtual router HTTP call into the outcome of the caller's
 * Completion. A failed bus reply fails the completion with the bus error. A delivered reply is
 * decoded into CreateFirewallRuleRsp, and that response's own flag chooses between logging plus
 * success and an operr failure. run passes only through SetThreadContextAspect and
 * AsyncBackupAspect, with no single-call layer.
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
import org.fenlario.vpcfirewall.entity.FirewallRuleTO;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

// Handles the vRouter's reply to the create-rule command.
class VpcFirewallBackend$7 extends CloudBusCallBack {
    final VpcFirewallBackend this$0;
    private final Completion val$completion;
    /**
     * Read only for the number of its first rule, which goes into the log line and the error text.
     */
    private final VpcFirewallCommands.CreateFirewallRuleCmd val$cmd;
    /**
     * Used only in the success log message.
     */
    private final String val$vRouterUuid;

    VpcFirewallBackend$7(VpcFirewallBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion, VpcFirewallCommands.CreateFirewallRuleCmd cmd, String vRouterUuid) {
        super(backup, backups);
        this$0 = backend;
        val$completion = completion;
        val$cmd = cmd;
        val$vRouterUuid = vRouterUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        MessageReply busReply = reply;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = busReply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VpcFirewallBackend$7$AjcClosure1(args));
    }

    /**
     * Keeps two failure levels apart: a bus failure forwards the reply's own error, while a
     * failure reported by the router is rebuilt with the rule number.
     */
    static final void run_aroundBody0(VpcFirewallBackend$7 ajc$this, MessageReply reply) {
        if (!reply.isSuccess()) {
            ajc$this.val$completion.fail(reply.getError());
            return;
        }
        // A successful reply must be a VirtualRouterAsyncHttpCallReply, or this cast throws
        // ClassCastException before the completion is called.
        VirtualRouterAsyncHttpCallReply re = (VirtualRouterAsyncHttpCallReply) reply.castReply();
        VpcFirewallCommands.CreateFirewallRuleRsp rsp = (VpcFirewallCommands.CreateFirewallRuleRsp) re.toResponse(VpcFirewallCommands.CreateFirewallRuleRsp.class);
        if (rsp.isSuccess()) {
            // get(0) needs at least one rule in the command's rule set; an empty list throws
            // IndexOutOfBoundsException, and the completion is never called.
            VpcFirewallBackend.logger.debug(String.format("create firewall rule[%s] on vRouter[%s] successed",
                    Integer.valueOf(((FirewallRuleTO) ajc$this.val$cmd.getRef().getRuleSetInfo().getRules().get(0))
                    .getRuleNumber()), ajc$this.val$vRouterUuid));
            ajc$this.val$completion.success();
        } else {
            // For example, rule number 1001 gives "create firewall rule[1001] failed, because "
            // followed by the router's error string.
            ErrorCode err = Platform.operr("create firewall rule[%s] failed, because %s",
                    new Object[]{((FirewallRuleTO) ajc$this.val$cmd.getRef().getRuleSetInfo().getRules().get(0))
                    .getRuleNumber(), rsp.getError()});
            ajc$this.val$completion.fail(err);
        }
    }
}
