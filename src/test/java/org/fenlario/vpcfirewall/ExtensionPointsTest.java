/*
 * Drives the vpc firewall plug-in through the hooks the host calls on it: router flows, nic attach
 * and detach, HA group sync and clean-up, cascade deletion and the rule-changed event. Each test
 * seeds rows through Host, fetches the single registered bean for a hook with only, and calls it
 * as the host would. runFlows wraps a flow in a chain, and await blocks on a completion for up to
 * 10 seconds. Results are read back from the database with Q queries and from the router with
 * Host.routerRules and Host.routerRuleSet. All tests share the node that Host boots, and each test
 * works only on routers and firewalls it creates with fresh uuids.
 */
package org.fenlario.vpcfirewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.google.common.collect.Iterables;
import org.junit.Test;
import org.fenlario.appliancevm.ApplianceVmHaStatus;
import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.appliancevm.ApplianceVmSyncConfigToHaGroupExtensionPoint;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.service.FirewallCanonicalEvents;
import org.fenlario.header.network.service.VirtualRouterAfterAttachNicExtensionPoint;
import org.fenlario.header.network.service.VirtualRouterAfterDetachNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vpc.VpcRouterVmVO;
import org.fenlario.header.vpc.ha.VpcHaGroupApplianceVmRefVO;
import org.fenlario.header.vpc.ha.VpcHaGroupInventory;
import org.fenlario.header.vpc.ha.VpcHaGroupNetworkServiceRefVO;
import org.fenlario.header.vpc.ha.VpcHaGroupNetworkServiceRefVO_;
import org.fenlario.header.vpc.ha.VpcHaGroupVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterConstant;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.network.service.virtualrouter.ha.BeforeCleanUpHaGroupNetworkServiceRefsExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostCreateFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostDestroyFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostRebootFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostStartFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosProvisionConfigFlowExtensionPoint;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleEvent;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVRouterRefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVRouterRefVO_;

/** The plug-in's extension points, each taken from the booted context and called as the host calls it. */
public class ExtensionPointsTest {
    @Test
    public void routerFlowsPushUserRulesOfAVpcRouterWithAFirewall() {
        Host.Router vr = new Host.Router();
        // The default inbound rule set the firewall made for the router's private L3 network; the
        // stored rules go into it.
        String rs = Host.defaultRuleSet(Host.firewall(vr).getInventory().getUuid(), vr.privateL3, PacketsForwardType.in);
        // The four flows that push configuration to a router, in create, start, reboot and
        // provision order. Each must be the only bean registered for its extension point.
        List<Flow> flows = List.of(only(VyosPostCreateFlowExtensionPoint.class).vyosPostCreateFlow(),
                only(VyosPostStartFlowExtensionPoint.class).vyosPostStartFlow(),
                only(VyosPostRebootFlowExtensionPoint.class).vyosPostRebootFlow(),
                only(VyosProvisionConfigFlowExtensionPoint.class).vyosProvisionConfigFlow());
        List<String> pushed = new ArrayList<>();
        // Each round stores one more rule straight in the database and runs the next flow, so the
        // router must hold every stored rule, not just the new one: at i = 2 (the reboot flow),
        // rules 1001, 1002 and 1003 are expected.
        for (int i = 0; i < flows.size(); i++) {
            Host.storedRule(rs, 1001 + i, false);
            pushed.add((1001 + i) + " accept enable");
            // The flow finds its router under the VR key of the chain data.
            runFlows(VirtualRouterConstant.Param.VR, routerInv(vr.uuid), flows.get(i));
            assertEquals(pushed, Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));
        }

        // A router with no firewall: the create flow must still succeed, since await would fail
        // otherwise, and must push nothing.
        Host.Router noFirewall = new Host.Router();
        runFlows(VirtualRouterConstant.Param.VR, routerInv(noFirewall.uuid), flows.get(0));
        assertEquals(List.of(), Host.routerRules(noFirewall.uuid, Host.PRIVATE_MAC, "in"));
    }

    @Test
    public void destroyFlowRemovesTheFirewallOfANonHaRouterOnly() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        String rs = Host.defaultRuleSet(fw, vr.privateL3, PacketsForwardType.in);
        // An HA pair whose master also has a firewall, to show that the destroy flow leaves the
        // firewall of an HA member in place.
        HaPair pair = new HaPair();
        String haFw = Host.firewall(pair.master).getInventory().getUuid();

        // The destroy flow takes its VM from a VmInstanceSpec in the chain data, so one spec is
        // built for each router.
        for (String uuid : List.of(vr.uuid, pair.master.uuid)) {
            VmInstanceSpec spec = new VmInstanceSpec();
            spec.setVmInventory(VmInstanceInventory.valueOf(Host.dbf.findByUuid(uuid, VmInstanceVO.class)));
            runFlows(VmInstanceConstant.Params.VmInstanceSpec, spec, only(VyosPostDestroyFlowExtensionPoint.class).vyosPostDestroyFlow());
        }
        // The plain router's firewall and its default rule set are gone, while the master's
        // firewall survives because the master is in an HA group.
        assertNull(Host.dbf.findByUuid(fw, VpcFirewallVO.class));
        assertNull(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class));
        assertNotNull(Host.dbf.findByUuid(haFw, VpcFirewallVO.class));
    }

    @Test
    public void nicChangesResyncTheDefaultRuleSets() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        // A third nic on a fresh L3 network, persisted directly, so the firewall knows nothing of
        // it until the attach hook runs.
        VmNicVO nic = nic(vr.uuid, l3(), "fa:00:00:00:00:03");

        await(c -> only(VirtualRouterAfterAttachNicExtensionPoint.class).afterAttachNic(VmNicInventory.valueOf(nic), c));
        // Attach adds two refs for the new L3 network, and their rule sets are freshly made
        // default ones.
        List<VpcFirewallRuleSetL3RefVO> added = refs(fw, nic.getL3NetworkUuid());
        assertEquals(2, added.size());
        assertTrue(Host.dbf.findByUuid(added.get(0).getRuleSetUuid(), VpcFirewallRuleSetVO.class).isDefault());

        // The nic row is removed before the detach hook is called, so the database matches its
        // state after a real detach.
        Host.dbf.remove(nic);
        await(c -> only(VirtualRouterAfterDetachNicExtensionPoint.class).afterDetachVirtualRouterNic(VmNicInventory.valueOf(nic), c));
        assertEquals(List.of(), refs(fw, nic.getL3NetworkUuid()));
        assertNull(Host.dbf.findByUuid(added.get(0).getRuleSetUuid(), VpcFirewallRuleSetVO.class));
        // Detach drops the new network's refs and its default rule sets. Two refs remain on each
        // of the public and private networks: 2 × 2 = 4.
        assertEquals(4, refs(fw, null).size());
    }

    @Test
    public void haGroupCleanUpRemovesTheFirewallOfTheGroup() {
        HaPair pair = new HaPair();
        String fw = Host.firewall(pair.master).getInventory().getUuid();
        // The clean-up is called for the backup peer, yet it removes the firewall created on the
        // master, since both routers share the group.
        only(BeforeCleanUpHaGroupNetworkServiceRefsExtensionPoint.class)
                .beforeCleanUp(VmInstanceInventory.valueOf(Host.dbf.findByUuid(pair.peer, VmInstanceVO.class)));
        assertNull(Host.dbf.findByUuid(fw, VpcFirewallVO.class));
        // No rule set refs of the deleted firewall remain either.
        assertEquals(List.of(), refs(fw, null));
    }

    @Test
    public void routerJoiningAnHaGroupHandsItsFirewallToTheGroup() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        // The group holds only this router; the router's haStatus is left as it is.
        String ha = haGroup(vr.uuid);
        ApplianceVmInventory inv = ApplianceVmInventory.valueOf(Host.dbf.findByUuid(vr.uuid, ApplianceVmVO.class));
        ApplianceVmSyncConfigToHaGroupExtensionPoint ext = only(ApplianceVmSyncConfigToHaGroupExtensionPoint.class);

        // Sync hands the router's firewall to the group as a network service, and rollback takes
        // that service ref back off.
        ext.applianceVmSyncConfigToHa(inv, ha);
        assertEquals(List.of(fw), haServices(ha));
        ext.applianceVmSyncConfigToHaRollback(inv, ha);
        assertEquals(List.of(), haServices(ha));

        // After syncing again, the after-add hook must finish before it returns: done is checked
        // right away, with no wait.
        ext.applianceVmSyncConfigToHa(inv, ha);
        CompletableFuture<Void> done = new CompletableFuture<>();
        ext.applianceVmSyncConfigAfterAddToHaGroup(inv, ha, new NoErrorCompletion(null) {
            @Override
            public void done() {
                done.complete(null);
            }
        });
        assertTrue(done.isDone());
        // The router's own firewall refs are gone, yet the config proxy still finds the firewall
        // when asked by the router's uuid.
        assertEquals(List.of(), Q.New(VpcFirewallVRouterRefVO.class).eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).list());
        assertEquals(List.of(fw), Host.ctx.getBean(VpcFirewallConfigProxy.class).getServiceUuidsByRouterUuid(vr.uuid, VpcFirewallVO.class.getSimpleName()));
    }

    @Test
    public void deletingARouterOrAnHaGroupRemovesTheirFirewalls() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        HaPair pair = new HaPair();
        String haFw = Host.firewall(pair.master).getInventory().getUuid();

        // A cascade deletion issued for an appliance VM removes only the plain router's firewall;
        // the HA master's firewall stays until its group is deleted.
        cascade(ApplianceVmVO.class.getSimpleName(), List.of(ApplianceVmInventory.valueOf(Host.dbf.findByUuid(vr.uuid, ApplianceVmVO.class))));
        assertNull(Host.dbf.findByUuid(fw, VpcFirewallVO.class));
        assertNotNull(Host.dbf.findByUuid(haFw, VpcFirewallVO.class));

        // Deleting the HA group takes its firewall and all of that firewall's rule set refs with
        // it.
        cascade(VpcHaGroupVO.class.getSimpleName(), List.of(VpcHaGroupInventory.valueOf(Host.dbf.findByUuid(pair.ha, VpcHaGroupVO.class))));
        assertNull(Host.dbf.findByUuid(haFw, VpcFirewallVO.class));
        assertEquals(List.of(), refs(haFw, null));
    }

    @Test
    public void deletingAFirewallClearsItOnItsRouter() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        // A rule created through the API on the default inbound set reaches the router at once,
        // with no apply step.
        Host.ok(Host.rule(Host.defaultRuleSet(fw, vr.privateL3, PacketsForwardType.in), 1001));
        assertEquals(List.of("1001 accept enable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));

        // Deleting the firewall by cascade, with its inventories as the context, must wipe the
        // whole inbound rule set from the router, not just its rules: routerRuleSet returns null.
        cascade(VpcFirewallVO.class.getSimpleName(), VpcFirewallInventory.valueOf(List.of(Host.dbf.findByUuid(fw, VpcFirewallVO.class))));
        assertNull(Host.dbf.findByUuid(fw, VpcFirewallVO.class));
        assertEquals(List.of(), refs(fw, null));
        assertNull(Host.routerRuleSet(vr.uuid, Host.PRIVATE_MAC, "in"));
    }

    @Test
    public void ruleChangedEventResyncsTheRouter() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        // A new nic on a fresh L3 network, added without the attach hook, so the firewall has no
        // refs there yet.
        String l3 = nic(vr.uuid, l3(), "fa:00:00:00:00:03").getL3NetworkUuid();
        FirewallCanonicalEvents.FirewallRuleChangedData data = new FirewallCanonicalEvents.FirewallRuleChangedData();
        data.setVirtualRouterUuid(vr.uuid);
        // The event is handled off this thread, so the test polls for the resync: the two refs on
        // the new network must appear within 10 seconds.
        Host.ctx.getBean(EventFacade.class).fire(FirewallCanonicalEvents.FIREWALL_RULE_CHANGED_PATH, data);
        eventually(() -> refs(fw, l3).size() == 2);
    }

    @Test
    public void haPeerGetsEachDefaultRuleSetChangeOnItsOwnNic() {
        HaPair pair = new HaPair();
        String fw = Host.firewall(pair.master).getInventory().getUuid();
        // Each change is made on the master's default inbound set through the API and read back
        // from the peer through the peer's own private mac.
        String rs = Host.defaultRuleSet(fw, pair.master.privateL3, PacketsForwardType.in);

        String rule = ((APICreateFirewallRuleEvent) Host.ok(Host.rule(rs, 1001))).getInventory().getUuid();
        assertEquals(List.of("1001 accept enable"), Host.routerRules(pair.peer, HaPair.PRIVATE_MAC, "in"));

        Host.ok(Host.ruleState(rule, "disable"));
        assertEquals(List.of("1001 accept disable"), Host.routerRules(pair.peer, HaPair.PRIVATE_MAC, "in"));

        APIUpdateFirewallRuleSetMsg action = new APIUpdateFirewallRuleSetMsg();
        action.setUuid(rs);
        action.setActionType("drop");
        Host.ok(action);
        // The action type belongs to the rule set, so it is read from the set the peer reports
        // rather than from a rule.
        assertEquals("drop", Host.routerRuleSet(pair.peer, HaPair.PRIVATE_MAC, "in").getActionType());

        Host.ok(Host.deleteRule(rule));
        // routerRules gives an empty list both when the set has no rules and when the peer has no
        // set on that nic.
        assertEquals(List.of(), Host.routerRules(pair.peer, HaPair.PRIVATE_MAC, "in"));
    }

    @Test
    public void haPeerGetsEachOwnRuleSetChangeAndTheFirewallDeletion() {
        HaPair pair = new HaPair();
        String fw = Host.firewall(pair.master).getInventory().getUuid();
        // A rule set of one's own gets rule 1001 and an apply call before it is attached, for
        // outbound traffic, to the master's private network.
        String rs = Host.ruleSet();
        Host.ok(Host.rule(rs, 1001));
        Host.ok(Host.apply(rs));

        Host.ok(Host.attach(rs, fw, pair.master.privateL3, "out"));
        // The attach reaches the backup peer on the peer's own private nic.
        assertEquals(List.of("1001 accept enable"), Host.routerRules(pair.peer, HaPair.PRIVATE_MAC, "out"));

        // Rule 1002, added and applied on the already attached set, is pushed as well, so the peer
        // holds both rules.
        Host.ok(Host.rule(rs, 1002));
        Host.ok(Host.apply(rs));
        assertEquals(List.of("1001 accept enable", "1002 accept enable"), Host.routerRules(pair.peer, HaPair.PRIVATE_MAC, "out"));

        // Detaching empties the peer's outbound rules, but the nic keeps a rule set there; only
        // deleting the firewall removes that set.
        Host.ok(Host.detach(rs, fw, pair.master.privateL3, "out"));
        assertEquals(List.of(), Host.routerRules(pair.peer, HaPair.PRIVATE_MAC, "out"));
        assertNotNull(Host.routerRuleSet(pair.peer, HaPair.PRIVATE_MAC, "out"));

        Host.ok(Host.deleteFirewall(fw));
        assertNull(Host.routerRuleSet(pair.peer, HaPair.PRIVATE_MAC, "out"));
    }

    /** A master (a Host.Router) and a backup vpc router in one HA group; the backup has its own nics on the master's L3 networks. */
    private static class HaPair {
        /**
         * Differs from Host.PRIVATE_MAC, so checks on the peer read the peer's own nic and not the
         * master's.
         */
        static final String PRIVATE_MAC = "fa:00:00:00:01:02";
        /**
         * Field initializers run in declaration order before the constructor body. So master
         * exists when ha is made from master's uuid, and ha exists when the body adds the peer to
         * the group.
         */
        final Host.Router master = new Host.Router();
        final String peer = Platform.getUuid();
        final String ha = haGroup(master.uuid);

        HaPair() {
            // The backup peer, running and connected like the master.
            VpcRouterVmVO vr = new VpcRouterVmVO();
            vr.setUuid(peer);
            vr.setState(VmInstanceState.Running);
            vr.setStatus(ApplianceVmStatus.Connected);
            vr.setApplianceVmType("vpcvrouter");
            vr.setHaStatus(ApplianceVmHaStatus.Backup);
            Host.dbf.persist(vr);
            // The peer's nics sit on the master's L3 networks, each with a mac of its own.
            nic(peer, master.publicL3, "fa:00:00:00:01:01");
            nic(peer, master.privateL3, PRIVATE_MAC);
            member(ha, peer);
            // The master row is reloaded and marked Master here, because the Router constructor
            // sets no haStatus.
            VpcRouterVmVO m = Host.dbf.findByUuid(master.uuid, VpcRouterVmVO.class);
            m.setHaStatus(ApplianceVmHaStatus.Master);
            Host.dbf.update(m);
        }
    }

    /** A new HA group with the router in it (its haStatus is left as it is). */
    private static String haGroup(String vrUuid) {
        VpcHaGroupVO group = new VpcHaGroupVO();
        group.setUuid(Platform.getUuid());
        Host.dbf.persist(group);
        member(group.getUuid(), vrUuid);
        return group.getUuid();
    }

    private static void member(String ha, String vrUuid) {
        // The ref's uuid holds the router's uuid and vpcHaRouterUuid holds the group's uuid; there
        // is one row per member.
        VpcHaGroupApplianceVmRefVO ref = new VpcHaGroupApplianceVmRefVO();
        ref.setUuid(vrUuid);
        ref.setVpcHaRouterUuid(ha);
        Host.dbf.persist(ref);
    }

    private static List<String> haServices(String ha) {
        // Network service uuids bound to the group; once a firewall is synced to the group, its
        // uuid shows up here.
        return Q.New(VpcHaGroupNetworkServiceRefVO.class).select(VpcHaGroupNetworkServiceRefVO_.networkServiceUuid)
                .eq(VpcHaGroupNetworkServiceRefVO_.vpcHaRouterUuid, ha).listValues();
    }

    private static String l3() {
        // A private L3 network with no nic; callers add one with nic.
        L3NetworkVO l3 = new L3NetworkVO();
        l3.setUuid(Platform.getUuid());
        l3.setName("l3-third");
        l3.setCategory(L3NetworkCategory.Private);
        Host.dbf.persist(l3);
        return l3.getUuid();
    }

    /**
     * Persists a nic row only. No attach hook runs, so the plug-in learns of the nic only when a
     * test calls a hook or fires an event.
     */
    private static VmNicVO nic(String vrUuid, String l3Uuid, String mac) {
        VmNicVO nic = new VmNicVO();
        nic.setUuid(Platform.getUuid());
        nic.setVmInstanceUuid(vrUuid);
        nic.setL3NetworkUuid(l3Uuid);
        nic.setMac(mac);
        Host.dbf.persist(nic);
        return nic;
    }

    /** The one bean the host finds for an extension point. */
    private static <T> T only(Class<T> type) {
        // Guava's getOnlyElement throws when the registry holds no bean or more than one, so a
        // missing or duplicate registration fails the test here.
        return Iterables.getOnlyElement(Host.ctx.getBean(PluginRegistry.class).getExtensionList(type));
    }

    private static VirtualRouterVmInventory routerInv(String uuid) {
        // The router row is read as a VirtualRouterVmVO, the type the vyos flows take.
        return VirtualRouterVmInventory.valueOf(Host.dbf.findByUuid(uuid, VirtualRouterVmVO.class));
    }

    private static List<VpcFirewallRuleSetL3RefVO> refs(String fw, String l3) {
        // With a null l3, every ref of the firewall is returned; otherwise only the refs on that
        // L3 network.
        Q<VpcFirewallRuleSetL3RefVO> q = Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw);
        return l3 == null ? q.list() : q.eq(VpcFirewallRuleSetL3RefVO_.l3NetworkUuid, l3).list();
    }

    /** Runs the flows in a new chain whose data holds value under key, as the host's chains hand it on. */
    private static void runFlows(Enum<?> key, Object value, Flow flow) {
        // The chain runs inside await, so a flow error reaches the test as an AssertionError that
        // carries the error code.
        await(c -> {
            FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
            // A leading no-rollback step puts the value into the chain data under key.toString(),
            // where the flow under test looks it up.
            chain.then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    data.put(key.toString(), value);
                    trigger.next();
                }
            }).then(flow).done(new FlowDoneHandler(null) {
                @Override
                public void handle(Map data) {
                    c.success();
                }
            }).error(new FlowErrorHandler(null) {
                @Override
                public void handle(ErrorCode errCode, Map data) {
                    c.fail(errCode);
                }
            }).start();
        });
    }

    private static void cascade(String issuer, Object context) {
        // Starts a deletion cascade with the delete code. The issuer names the entity type by its
        // simple class name, and the context holds the inventories to delete.
        await(c -> Host.ctx.getBean(CascadeFacade.class).asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, context, c));
    }

    /** Calls an asynchronous extension and waits for its completion; a failure fails the test. */
    private static void await(Consumer<Completion> call) {
        // The completion settles this future: success completes it normally, and failure completes
        // it with an AssertionError, so the ExecutionException's cause can be cast back and
        // rethrown.
        CompletableFuture<Void> done = new CompletableFuture<>();
        call.accept(new Completion(null) {
            @Override
            public void success() {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.completeExceptionally(new AssertionError(String.valueOf(errorCode)));
            }
        });
        try {
            // A hang fails after 10 seconds: the TimeoutException lands in the second catch and is
            // wrapped in an AssertionError.
            done.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw (AssertionError) e.getCause();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void eventually(BooleanSupplier condition) {
        // Polls every 20 ms against a 10 second deadline. A condition that is already true returns
        // without sleeping, and the deadline is checked only after a failed poll.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
