/*
 * Turns the bus reply to a create-rule-set request into success or failure on the caller's
 * Completion, logging the rule-set name on success. run applies the thread-context advice, then
 * passes a closure to the async-backup around-advice, which ends in runBody. The command is kept
 * only so that its rule-set name can appear in the log and error messages.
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

class CreateRuleSetCallBack extends CloudBusCallBack {
    final VpcFirewallBackend backend;
    private final Completion completion;
    /**
     * Read only for its rule set's name.
     */
    private final VpcFirewallCommands.CreateFirewallRuleSetCmd cmd;

    CreateRuleSetCallBack(VpcFirewallBackend backend,AsyncBackup tag, AsyncBackup[] backups, Completion completion, VpcFirewallCommands.CreateFirewallRuleSetCmd cmd) {
        super(tag, backups);
        this.backend = backend;
        this.completion = completion;
        this.cmd = cmd;
        // Runs the thread-context aspect's after-construction advice on this object before it is
        // handed to the bus.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async-backup aspect, see runBody
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CreateRuleSetCallBack$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * Like the apply and delete callbacks, this decodes the router's typed response and reads its
     * success flag.
     */
    static final void runBody(CreateRuleSetCallBack self, MessageReply reply) {
        // A failed bus reply goes to the caller with its error untouched; no response is decoded
        // and nothing is logged.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }

        VirtualRouterAsyncHttpCallReply re = reply.castReply();
        // Decoding happens only after the bus reply succeeded, so the router's own flag decides
        // the outcome from here.
        VpcFirewallCommands.CreateFirewallRuleSetRsp rsp = re.toResponse(VpcFirewallCommands.CreateFirewallRuleSetRsp.class);
        if (rsp.isSuccess()) {
            // Logged at debug level only, then the caller's completion is told success.
            VpcFirewallBackend.logger.debug(String.format("create firewall ruleSet[%s] successed", self.cmd.getRuleSet().getName()));
            self.completion.success();
        } else {
            // The router's own error text is quoted.
            ErrorCode err = Platform.operr("create firewall ruleSet[%s] failed, because %s", self.cmd.getRuleSet().getName(), rsp.getError());
            self.completion.fail(err);
        }
    }
}
