/*
 * Handles the bus reply to a request to attach a firewall rule set and reports the outcome to the
 * caller's Completion. run() goes through SetThreadContextAspect and then AsyncBackupAspect, whose
 * closure ends in run_aroundBody0.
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
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

class VpcFirewallBackend$18 extends CloudBusCallBack {
    final VpcFirewallBackend backend;
    private final Completion completion;
    private final RuleSetL3RefStruct struct;

    @Override // org.fenlario.core.cloudbus.CloudBusCallBack
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VpcFirewallBackend$18$AjcClosure1(new Object[]{this, reply}));
    }

    VpcFirewallBackend$18(VpcFirewallBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion, RuleSetL3RefStruct struct) {
        super(asyncBackup, asyncBackups);
        this.backend = backend;
        this.completion = completion;
        this.struct = struct;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(VpcFirewallBackend$18 self, MessageReply reply) {
        // A failed bus-level reply is forwarded with its error unchanged, and nothing is cast.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }
        // Success at the bus level does not settle the outcome, because the router's decoded
        // response carries its own success flag, which is checked next.
        VirtualRouterAsyncHttpCallReply re = (VirtualRouterAsyncHttpCallReply) reply.castReply();
        VpcFirewallCommands.CreateFirewallRuleRsp rsp = re.toResponse(VpcFirewallCommands.CreateFirewallRuleRsp.class);
        if (rsp.isSuccess()) {
            // This is the only branch that calls success, and the debug line is logged before the
            // caller is told.
            VpcFirewallBackend.logger.debug(String.format("attach firewall ruleSet[%s] successed", self.struct.getRuleSetUuid()));
            self.completion.success();
            return;
        }
        // A failure on the router side is wrapped in a new operation error naming the rule set,
        // for example "attach firewall ruleSet[<uuid>] failed, because <reply error>".
        ErrorCode err = Platform.operr("attach firewall ruleSet[%s] failed, because %s", self.struct.getRuleSetUuid(), rsp.getError());
        self.completion.fail(err);
    }
}
