/*
 * Handles the bus reply to a request for a virtual router's firewall configuration. On success it
 * passes the response to syncFirewallDB, reloads the firewall record by UUID, and returns it as a
 * VpcFirewallInventory through a ReturnValueCompletion. run() passes through
 * SetThreadContextAspect and AsyncBackupAspect, whose closure calls run_aroundBody0.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

class VpcFirewallBackend$2 extends CloudBusCallBack {
    final VpcFirewallBackend backend;
    private final ReturnValueCompletion completion;
    private final String vRouterUuid;
    private final String vpcFirewallUuid;

    @Override // org.fenlario.core.cloudbus.CloudBusCallBack
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VpcFirewallBackend$2$AjcClosure1(new Object[]{this, reply}));
    }

    VpcFirewallBackend$2(VpcFirewallBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion completion, String vRouterUuid, String vpcFirewallUuid) {
        super(asyncBackup, asyncBackups);
        this.backend = backend;
        this.completion = completion;
        this.vRouterUuid = vRouterUuid;
        this.vpcFirewallUuid = vpcFirewallUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(VpcFirewallBackend$2 self, MessageReply reply) {
        // A failed bus reply is forwarded with its own error, and the response is not parsed.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }
        VirtualRouterAsyncHttpCallReply re = (VirtualRouterAsyncHttpCallReply) reply.castReply();
        // The router's reply body is decoded into GetFirewallConfigRsp, and that response's own
        // success flag decides the outcome.
        VpcFirewallCommands.GetFirewallConfigRsp rsp = (VpcFirewallCommands.GetFirewallConfigRsp) re.toResponse(VpcFirewallCommands.GetFirewallConfigRsp.class);
        if (rsp.isSuccess()) {
            // Order matters here: the firewall record is loaded only after syncFirewallDB returns,
            // so the inventory is built from whatever that call left in the database.
            self.backend.syncFirewallDB(rsp, self.vRouterUuid, self.vpcFirewallUuid);
            VpcFirewallBackend.logger.debug(String.format("successfully sync firewall[%s] config", self.vpcFirewallUuid));
            // The record is looked up by vpcFirewallUuid, while vRouterUuid is used only by
            // syncFirewallDB.
            self.completion.success(VpcFirewallInventory.valueOf((VpcFirewallVO) self.backend.dbf.findByUuid(self.vpcFirewallUuid, VpcFirewallVO.class)));
            return;
        }
        // A failure reported in the response is wrapped, for example "sync firewall config
        // failed,because <rsp error>", and syncFirewallDB is not called.
        ErrorCode err = Platform.operr("sync firewall config failed,because %s", rsp.getError());
        self.completion.fail(err);
    }
}
