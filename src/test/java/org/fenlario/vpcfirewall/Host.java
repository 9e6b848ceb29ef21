package org.fenlario.vpcfirewall;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.springframework.context.ApplicationContext;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.boot.HostBoot;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vpc.VpcRouterVmVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.fenlario.portal.apimediator.ApiMediator;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

/**
 * One booted management node for every test, and the host records the tests seed.
 */
class Host {
    static final ApplicationContext ctx = HostBoot.start();
    static final DatabaseFacade dbf = ctx.getBean(DatabaseFacade.class);

    /** A running, connected vpc router with a nic on a public and on a private L3 network. */
    static class Router {
        final String uuid = Platform.getUuid();
        final String publicL3 = Platform.getUuid();
        final String privateL3 = Platform.getUuid();

        Router() {
            VpcRouterVmVO vr = new VpcRouterVmVO();
            vr.setUuid(uuid);
            vr.setState(VmInstanceState.Running);
            vr.setStatus(ApplianceVmStatus.Connected);
            vr.setApplianceVmType("vpcvrouter");
            dbf.persist(vr);
            nic(publicL3, L3NetworkCategory.Public, "fa:00:00:00:00:01");
            nic(privateL3, L3NetworkCategory.Private, "fa:00:00:00:00:02");
        }

        private void nic(String l3Uuid, L3NetworkCategory category, String mac) {
            L3NetworkVO l3 = new L3NetworkVO();
            l3.setUuid(l3Uuid);
            l3.setName("l3-" + category);
            l3.setCategory(category);
            dbf.persist(l3);
            VmNicVO nic = new VmNicVO();
            nic.setUuid(Platform.getUuid());
            nic.setVmInstanceUuid(uuid);
            nic.setL3NetworkUuid(l3Uuid);
            nic.setMac(mac);
            dbf.persist(nic);
        }
    }

    /** Sends a command to the router stand-in, as the backend does, and waits for its reply. */
    static VirtualRouterAsyncHttpCallReply router(String vrUuid, String path, Object cmd) {
        VirtualRouterAsyncHttpCallMsg msg = new VirtualRouterAsyncHttpCallMsg();
        msg.setCommand(cmd);
        msg.setPath(path);
        msg.setVmInstanceUuid(vrUuid);
        CloudBus bus = ctx.getBean(CloudBus.class);
        bus.makeLocalServiceId(msg, "vmInstance");
        CompletableFuture<MessageReply> answer = new CompletableFuture<>();
        bus.send(msg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply reply) {
                answer.complete(reply);
            }
        });
        try {
            return (VirtualRouterAsyncHttpCallReply) answer.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The rule set the router keeps on a nic for a forward type, asked by /fw/getConfig, or null. */
    static VpcFirewallCommands.RuleSetInfo routerRuleSet(String vrUuid, String mac, String forward) {
        VpcFirewallCommands.NicTypeInfo nic = new VpcFirewallCommands.NicTypeInfo();
        nic.setMac(mac);
        VpcFirewallCommands.GetFirewallConfigCmd cmd = new VpcFirewallCommands.GetFirewallConfigCmd();
        cmd.setNicInfos(List.of(nic));
        return router(vrUuid, "/fw/getConfig", cmd).toResponse(VpcFirewallCommands.GetFirewallConfigRsp.class).getRefs().stream()
                .filter(r -> r.getForward().equals(forward)).map(VpcFirewallCommands.InterfaceRuleSetRef::getRuleSetInfo)
                .findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    static <T extends Message> T call(APIMessage msg) {
        SessionInventory session = new SessionInventory();
        session.setAccountUuid("admin");
        msg.setSession(session);
        return (T) ctx.getBean(ApiMediator.class).call(msg);
    }

    static <T extends APIEvent> T ok(APIMessage msg) {
        T evt = call(msg);
        if (!evt.isSuccess()) {
            throw new AssertionError(msg.getClass().getSimpleName() + " failed: " + evt.getError());
        }
        return evt;
    }
}
