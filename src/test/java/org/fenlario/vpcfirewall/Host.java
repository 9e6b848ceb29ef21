/*
 * Boots a single management node when the class is first loaded and keeps its Spring context and
 * database facade for every test in the JVM; ctx is declared first because dbf is looked up from
 * it. Router and storedRule write rows straight to the database. The message builders only build
 * API messages, which tests pass to ok; ok sends them through ApiMediator under an admin session
 * and fails on an unsuccessful event. router sends a command over CloudBus to the vmInstance
 * service and blocks for the reply, and routerRuleSet and routerRules use it to read a nic's
 * firewall config back from a router.
 */
package org.fenlario.vpcfirewall;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.context.ApplicationContext;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.boot.HostBoot;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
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
import org.fenlario.vpcfirewall.api.APIApplyRuleSetChangesMsg;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Msg;
import org.fenlario.vpcfirewall.api.APIChangeFirewallRuleStateMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleSetEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallEvent;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APIDetachFirewallRuleSetFromL3Msg;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

/**
 * One booted management node for every test, and the host records the tests seed.
 */
class Host {
    static final ApplicationContext ctx = HostBoot.start();
    static final DatabaseFacade dbf = ctx.getBean(DatabaseFacade.class);

    /** A running, connected vpc router with a nic on a public and on a private L3 network. */
    static class Router {
        /**
         * Field initializers make the three uuids before the constructor body runs, so nic can use
         * them. The L3 uuids are fresh as well, so every Router gets networks of its own.
         */
        final String uuid = Platform.getUuid();
        final String publicL3 = Platform.getUuid();
        final String privateL3 = Platform.getUuid();

        Router() {
            VpcRouterVmVO vr = new VpcRouterVmVO();
            vr.setUuid(uuid);
            vr.setState(VmInstanceState.Running);
            vr.setStatus(ApplianceVmStatus.Connected);
            // Every Router gets the same two macs; lookups stay apart because they also go by
            // router uuid.
            vr.setApplianceVmType("vpcvrouter");
            dbf.persist(vr);
            nic(publicL3, L3NetworkCategory.Public, "fa:00:00:00:00:01");
            nic(privateL3, L3NetworkCategory.Private, "fa:00:00:00:00:02");
        }

        /**
         * Persists the L3 network and then a nic of this router on it; both rows go straight into
         * the database without any attach hook.
         */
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
        // Addresses the message to the vmInstance service on this node.
        bus.makeLocalServiceId(msg, "vmInstance");
        CompletableFuture<MessageReply> answer = new CompletableFuture<>();
        // The callback only completes the future; the calling thread blocks below until then.
        bus.send(msg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply reply) {
                answer.complete(reply);
            }
        });
        try {
            // The cast is inside the try, so a timeout, an interrupt or a reply of another type
            // all become an AssertionError.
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
        // Asks about one nic only, then keeps the first ref whose forward equals the given string
        // ("in" or "out"). It returns null when the router reports no such ref, as after the
        // firewall is deleted.
        cmd.setNicInfos(List.of(nic));
        return router(vrUuid, "/fw/getConfig", cmd).toResponse(VpcFirewallCommands.GetFirewallConfigRsp.class).getRefs().stream()
                .filter(r -> r.getForward().equals(forward)).map(VpcFirewallCommands.InterfaceRuleSetRef::getRuleSetInfo)
                .findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    static <T extends Message> T call(APIMessage msg) {
        // Every API call runs as account "admin".
        SessionInventory session = new SessionInventory();
        session.setAccountUuid("admin");
        msg.setSession(session);
        // Because the cast is unchecked, a wrong T fails with a ClassCastException where the
        // caller stores the result.
        return (T) ctx.getBean(ApiMediator.class).call(msg);
    }

    static <T extends APIEvent> T ok(APIMessage msg) {
        T evt = call(msg);
        // An unsuccessful event fails the test, naming the message's class and its error, so
        // callers can use the returned event directly.
        if (!evt.isSuccess()) {
            throw new AssertionError(msg.getClass().getSimpleName() + " failed: " + evt.getError());
        }
        return evt;
    }

    // What several test classes send or look up alike.

    /** The mac a Router gives its nic on the private L3 network. */
    static final String PRIVATE_MAC = "fa:00:00:00:00:02";

    /** Creates a firewall on the router through the API. */
    static APICreateVpcFirewallEvent firewall(Router vr) {
        APICreateVpcFirewallMsg msg = new APICreateVpcFirewallMsg();
        // The router's uuid is passed as the vpc uuid.
        msg.setVpcUuid(vr.uuid);
        msg.setName("fw");
        return ok(msg);
    }

    /** Creates a rule set of one's own through the API. */
    static String ruleSet() {
        APICreateFirewallRuleSetMsg msg = new APICreateFirewallRuleSetMsg();
        msg.setName("rs");
        return ((APICreateFirewallRuleSetEvent) ok(msg)).getInventory().getUuid();
    }

    /** The rule set a firewall has on an L3 network for a forward type: its default one while no set of one's own is attached there. */
    static String defaultRuleSet(String fw, String l3, PacketsForwardType forward) {
        // Matches firewall, L3 network and forward type together to find a single ref's rule set.
        return Q.New(VpcFirewallRuleSetL3RefVO.class).select(VpcFirewallRuleSetL3RefVO_.ruleSetUuid)
                .eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw).eq(VpcFirewallRuleSetL3RefVO_.l3NetworkUuid, l3)
                .eq(VpcFirewallRuleSetL3RefVO_.packetsForwardType, forward).findValue();
    }

    /**
     * Only builds the message; pass it to ok. Accept and enable make the router report rule 1001
     * as "1001 accept enable".
     */
    static APICreateFirewallRuleMsg rule(String ruleSet, int number) {
        APICreateFirewallRuleMsg msg = new APICreateFirewallRuleMsg();
        msg.setRuleSetUuid(ruleSet);
        msg.setRuleNumber(number);
        msg.setAction("accept");
        msg.setState("enable");
        return msg;
    }

    /**
     * Builds the message that applies a rule set's pending changes; pass it to ok.
     */
    static APIApplyRuleSetChangesMsg apply(String ruleSet) {
        APIApplyRuleSetChangesMsg msg = new APIApplyRuleSetChangesMsg();
        msg.setUuid(ruleSet);
        return msg;
    }

    /**
     * The forward string is "in" or "out", as the tests pass it.
     */
    static APIAttachFirewallRuleSetToL3Msg attach(String rs, String fw, String l3, String forward) {
        APIAttachFirewallRuleSetToL3Msg msg = new APIAttachFirewallRuleSetToL3Msg();
        msg.setRuleSetUuid(rs);
        msg.setVpcFirewallUuid(fw);
        msg.setL3Uuid(l3);
        msg.setForward(forward);
        return msg;
    }

    /**
     * Builds the reverse of attach from the same four values.
     */
    static APIDetachFirewallRuleSetFromL3Msg detach(String rs, String fw, String l3, String forward) {
        APIDetachFirewallRuleSetFromL3Msg msg = new APIDetachFirewallRuleSetFromL3Msg();
        msg.setRuleSetUuid(rs);
        msg.setVpcFirewallUuid(fw);
        msg.setL3Uuid(l3);
        msg.setForward(forward);
        return msg;
    }

    static APIDeleteFirewallMsg deleteFirewall(String fw) {
        APIDeleteFirewallMsg msg = new APIDeleteFirewallMsg();
        msg.setUuid(fw);
        return msg;
    }

    static APIDeleteFirewallRuleSetMsg deleteRuleSet(String rs) {
        APIDeleteFirewallRuleSetMsg msg = new APIDeleteFirewallRuleSetMsg();
        msg.setUuid(rs);
        return msg;
    }

    /**
     * The state is passed as "enable" or "disable".
     */
    static APIChangeFirewallRuleStateMsg ruleState(String rule, String state) {
        APIChangeFirewallRuleStateMsg msg = new APIChangeFirewallRuleStateMsg();
        msg.setUuid(rule);
        msg.setState(state);
        return msg;
    }

    static APIDeleteFirewallRuleMsg deleteRule(String rule) {
        APIDeleteFirewallRuleMsg msg = new APIDeleteFirewallRuleMsg();
        msg.setUuid(rule);
        return msg;
    }

    /** A rule (accept, enable, applied) stored straight in the database, as it stands once it reached the router. */
    static String storedRule(String ruleSet, int number, boolean expired) {
        // Unlike rule, this makes no API call and tells no router; the expired flag is stored as
        // given.
        VpcFirewallRuleVO vo = new VpcFirewallRuleVO();
        vo.setUuid(Platform.getUuid());
        vo.setRuleSetUuid(ruleSet);
        vo.setRuleNumber(number);
        vo.setAction(ActionType.accept);
        vo.setState(FirewallRuleState.enable);
        vo.setApplied(true);
        vo.setExpired(expired);
        dbf.persist(vo);
        return vo.getUuid();
    }

    /**
     * Writes a new connection status onto the router's row.
     */
    static void status(Router vr, ApplianceVmStatus status) {
        VpcRouterVmVO vo = dbf.findByUuid(vr.uuid, VpcRouterVmVO.class);
        vo.setStatus(status);
        dbf.update(vo);
    }

    /** The rules ("number action state") the router keeps on a nic for a forward type. */
    static List<String> routerRules(String vrUuid, String mac, String forward) {
        // Rules come back as "number action state" strings sorted as text: 1001 sorts before 1002,
        // but 999 would sort after 1001. A missing rule set gives an empty list, so use
        // routerRuleSet to tell a missing set from an empty one.
        VpcFirewallCommands.RuleSetInfo info = routerRuleSet(vrUuid, mac, forward);
        return info == null ? List.of() : info.getRules().stream()
                .map(to -> to.getRuleNumber() + " " + to.getAction() + " " + to.getState()).sorted().collect(Collectors.toList());
    }
}
