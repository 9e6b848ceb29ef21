package org.fenlario.vpcfirewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.vpc.VpcRouterVmVO;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Msg;
import org.fenlario.vpcfirewall.api.APICheckFirewallRuleConfigFileMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleFromConfigFileEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleFromConfigFileMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleSetEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallEvent;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APIRefreshFirewallMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleSetEvent;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APIUpdateVpcFirewallEvent;
import org.fenlario.vpcfirewall.api.APIUpdateVpcFirewallMsg;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.FirewallRuleTO;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVRouterRefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVRouterRefVO_;

/** The firewall, rule set and config-file jobs, each sent as a user sends it. */
public class VpcFirewallJobsTest {
    private static final String PRIVATE_MAC = "fa:00:00:00:00:02";

    @Test
    public void createFirewall() {
        Host.Router vr = new Host.Router();
        APICreateVpcFirewallEvent evt = firewall(vr);
        assertEquals(4, evt.getInventory().getRefs().size());
        String fw = evt.getInventory().getUuid();
        for (String l3 : List.of(vr.publicL3, vr.privateL3)) {
            for (PacketsForwardType forward : PacketsForwardType.values()) {
                VpcFirewallRuleSetVO rs = Host.dbf.findByUuid(defaultSet(fw, l3, forward), VpcFirewallRuleSetVO.class);
                assertTrue(rs.isDefault());
                assertEquals(ActionType.accept, rs.getActionType());
            }
        }
        assertEquals(List.of(fw), Q.New(VpcFirewallVRouterRefVO.class).select(VpcFirewallVRouterRefVO_.vpcFirewallUuid)
                .eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).listValues());
    }

    @Test
    public void secondFirewallOnARouterIsRefused() {
        Host.Router vr = new Host.Router();
        firewall(vr);
        APICreateVpcFirewallMsg msg = new APICreateVpcFirewallMsg();
        msg.setVpcUuid(vr.uuid);
        msg.setName("fw2");
        assertFalse(((APIEvent) Host.call(msg)).isSuccess());
        assertEquals(1, Q.New(VpcFirewallVRouterRefVO.class).eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).list().size());
    }

    @Test
    public void updateFirewall() {
        String fw = firewall(new Host.Router()).getInventory().getUuid();
        APIUpdateVpcFirewallMsg msg = new APIUpdateVpcFirewallMsg();
        msg.setUuid(fw);
        msg.setName("renamed");
        msg.setDescription("the edge");
        APIUpdateVpcFirewallEvent evt = Host.ok(msg);
        assertEquals("renamed", evt.getInventory().getName());
        VpcFirewallVO vo = Host.dbf.findByUuid(fw, VpcFirewallVO.class);
        assertEquals("renamed", vo.getName());
        assertEquals("the edge", vo.getDescription());
    }

    @Test
    public void refreshFirewallTakesTheRouterDefaultRules() {
        Host.Router vr = new Host.Router();
        String fw = firewall(vr).getInventory().getUuid();
        pushDefaultRuleSet(vr, "drop", 4000);

        Host.ok(refresh(fw));
        String rs = defaultSet(fw, vr.privateL3, PacketsForwardType.in);
        assertEquals(List.of(4000), defaultRuleNumbers(rs));
    }

    @Test
    public void deleteFirewall() {
        Host.Router vr = new Host.Router();
        String fw = firewall(vr).getInventory().getUuid();
        List<String> defaults = Q.New(VpcFirewallRuleSetL3RefVO.class).select(VpcFirewallRuleSetL3RefVO_.ruleSetUuid)
                .eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw).listValues();
        String own = ruleSet();
        Host.ok(attach(own, fw, vr.privateL3));
        assertFalse(routerConfig(vr).isEmpty());

        Host.ok(deleteFirewall(fw));
        assertNull(Host.dbf.findByUuid(fw, VpcFirewallVO.class));
        assertEquals(0, Q.New(VpcFirewallRuleSetVO.class).in(ResourceVO_.uuid, defaults).list().size());
        assertEquals(0, Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw).list().size());
        assertFalse(Q.New(VpcFirewallVRouterRefVO.class).eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).isExists());
        assertNotNull(Host.dbf.findByUuid(own, VpcFirewallRuleSetVO.class));
        assertTrue(routerConfig(vr).isEmpty());
    }

    @Test
    public void createRuleSet() {
        APICreateFirewallRuleSetMsg msg = new APICreateFirewallRuleSetMsg();
        msg.setName("web");
        msg.setDescription("web servers");
        msg.setActionType("drop");
        APICreateFirewallRuleSetEvent evt = Host.ok(msg);
        VpcFirewallRuleSetVO vo = Host.dbf.findByUuid(evt.getInventory().getUuid(), VpcFirewallRuleSetVO.class);
        assertEquals(ActionType.drop, vo.getActionType());
        assertEquals("web", vo.getName());
        assertEquals("web servers", vo.getDescription());
        assertFalse(vo.isDefault());
        assertTrue(vo.isApplied());
    }

    @Test
    public void updateRuleSetNameAndDescription() {
        String rs = ruleSet();
        APIUpdateFirewallRuleSetMsg msg = new APIUpdateFirewallRuleSetMsg();
        msg.setUuid(rs);
        msg.setName("db");
        msg.setDescription("database servers");
        APIUpdateFirewallRuleSetEvent evt = Host.ok(msg);
        assertEquals("db", evt.getInventory().getName());
        VpcFirewallRuleSetVO vo = Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class);
        assertEquals("db", vo.getName());
        assertEquals("database servers", vo.getDescription());
    }

    @Test
    public void updateDefaultRuleSetActionReachesRouter() {
        Host.Router vr = new Host.Router();
        String rs = defaultSet(firewall(vr).getInventory().getUuid(), vr.privateL3, PacketsForwardType.in);
        APIUpdateFirewallRuleSetMsg msg = new APIUpdateFirewallRuleSetMsg();
        msg.setUuid(rs);
        msg.setActionType("drop");
        Host.ok(msg);
        assertEquals(ActionType.drop, Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class).getActionType());
        assertEquals("drop", routerRuleSet(vr, "in").getActionType());
    }

    @Test
    public void updateActionOfOwnRuleSetIsRefused() {
        String rs = ruleSet();
        APIUpdateFirewallRuleSetMsg msg = new APIUpdateFirewallRuleSetMsg();
        msg.setUuid(rs);
        msg.setActionType("drop");
        APIEvent evt = Host.call(msg);
        assertTrue(evt.getError().getDetails().contains("only system ruleSet can change action type"));
        assertNull(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class).getActionType());
    }

    @Test
    public void deleteRuleSet() {
        String rs = ruleSet();
        Host.ok(importRules("[" + rule(rs, 1001) + "]"));
        Host.ok(deleteRuleSet(rs));
        assertNull(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class));
        assertFalse(Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).isExists());
    }

    @Test
    public void deleteOfAnAttachedRuleSetIsRefused() {
        Host.Router vr = new Host.Router();
        String rs = ruleSet();
        Host.ok(attach(rs, firewall(vr).getInventory().getUuid(), vr.privateL3));
        assertFalse(((APIEvent) Host.call(deleteRuleSet(rs))).isSuccess());
        assertNotNull(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class));
    }

    @Test
    public void importRulesFromConfigFile() {
        String a = ruleSet();
        String b = ruleSet();
        APICreateFirewallRuleFromConfigFileEvent evt = Host.ok(importRules(
                "[" + rule(a, 1001) + "," + rule(a, 1002) + "," + rule(b, 1003) + "]"));
        assertEquals(Set.of(a, b), evt.getInventory().stream().map(i -> i.getUuid()).collect(Collectors.toSet()));
        assertFalse(evt.getInventory().get(0).isApplied());
        List<VpcFirewallRuleVO> rules = Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, a).list();
        assertEquals(Set.of(1001, 1002), rules.stream().map(VpcFirewallRuleVO::getRuleNumber).collect(Collectors.toSet()));
        for (VpcFirewallRuleVO r : rules) {
            assertEquals(FirewallRuleState.disable, r.getState());
            assertFalse(r.isApplied());
            assertEquals("22", r.getDestPort());
        }
        assertEquals(1, Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, b).list().size());
    }

    @Test
    public void checkConfigFile() {
        String rs = ruleSet();
        APIReply reply = Host.call(check("[" + rule(rs, 1001) + "]"));
        assertTrue(reply.isSuccess());
        assertFalse(Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).isExists());
    }

    @Test
    public void configFileWithARepeatedRuleNumberIsRefused() {
        String rs = ruleSet();
        // repeated within the file
        assertFalse(((APIEvent) Host.call(importRules("[" + rule(rs, 1001) + "," + rule(rs, 1001) + "]"))).isSuccess());
        assertFalse(Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).isExists());
        // repeating a rule the set already has
        Host.ok(importRules("[" + rule(rs, 1002) + "]"));
        assertFalse(((APIReply) Host.call(check("[" + rule(rs, 1002) + "]"))).isSuccess());
    }

    @Test
    public void configFileWithAFormatErrorIsRefused() {
        String rs = ruleSet();
        APIReply reply = Host.call(check("{\"ruleSetUuid\":\"" + rs + "\"}"));
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().getDetails().contains("format error"));
    }

    // Faults in the branches these jobs rest on.

    @Test
    public void createFailingOnTheRouterIsRolledBack() {
        Host.Router vr = new Host.Router();
        status(vr, ApplianceVmStatus.Disconnected);
        APICreateVpcFirewallMsg msg = new APICreateVpcFirewallMsg();
        msg.setVpcUuid(vr.uuid);
        msg.setName("fw");
        msg.setResourceUuid(Platform.getUuid());
        assertFalse(((APIEvent) Host.call(msg)).isSuccess());
        assertNull(Host.dbf.findByUuid(msg.getResourceUuid(), VpcFirewallVO.class));
        assertFalse(Q.New(VpcFirewallVRouterRefVO.class).eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).isExists());
    }

    @Test
    public void deleteOnAStoppedRouterSkipsTheRouter() {
        Host.Router vr = new Host.Router();
        String fw = firewall(vr).getInventory().getUuid();
        pushDefaultRuleSet(vr, "accept", 4000);
        VpcRouterVmVO vo = Host.dbf.findByUuid(vr.uuid, VpcRouterVmVO.class);
        vo.setState(VmInstanceState.Stopped);
        Host.dbf.update(vo);

        Host.ok(deleteFirewall(fw));
        assertNull(Host.dbf.findByUuid(fw, VpcFirewallVO.class));
        assertEquals(1, routerConfig(vr).size());
    }

    @Test
    public void deleteFailingOnTheRouterKeepsTheFirewall() {
        Host.Router vr = new Host.Router();
        String fw = firewall(vr).getInventory().getUuid();
        status(vr, ApplianceVmStatus.Disconnected);
        assertFalse(((APIEvent) Host.call(deleteFirewall(fw))).isSuccess());
        assertNotNull(Host.dbf.findByUuid(fw, VpcFirewallVO.class));
        assertEquals(4, Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw).list().size());
        assertTrue(Q.New(VpcFirewallVRouterRefVO.class).eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).isExists());
    }

    @Test
    public void refreshDropsDefaultRulesTheRouterLostAndRebuildsMissingDefaultRuleSets() {
        Host.Router vr = new Host.Router();
        String fw = firewall(vr).getInventory().getUuid();
        pushDefaultRuleSet(vr, "drop", 4000);
        Host.ok(refresh(fw));

        pushDefaultRuleSet(vr, "drop", 4001);
        Host.ok(refresh(fw));
        assertEquals(List.of(4001), defaultRuleNumbers(defaultSet(fw, vr.privateL3, PacketsForwardType.in)));

        Host.dbf.removeByPrimaryKey(defaultSet(fw, vr.privateL3, PacketsForwardType.in), VpcFirewallRuleSetVO.class);
        Host.ok(refresh(fw));
        String rs = defaultSet(fw, vr.privateL3, PacketsForwardType.in);
        assertEquals(ActionType.drop, Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class).getActionType());
        assertEquals(List.of(4001), defaultRuleNumbers(rs));
    }

    @Test
    public void refreshDropsTheRefsOfANicTheRouterNoLongerHas() {
        Host.Router vr = new Host.Router();
        String fw = firewall(vr).getInventory().getUuid();
        String own = ruleSet();
        Host.ok(attach(own, fw, vr.publicL3));
        String publicDefault = defaultSet(fw, vr.publicL3, PacketsForwardType.in);
        SQL.New(VmNicVO.class).eq(VmNicVO_.l3NetworkUuid, vr.publicL3).delete();

        Host.ok(refresh(fw));
        assertNull(Host.dbf.findByUuid(publicDefault, VpcFirewallRuleSetVO.class));
        assertFalse(Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.l3NetworkUuid, vr.publicL3).isExists());
        assertNotNull(Host.dbf.findByUuid(own, VpcFirewallRuleSetVO.class));
        assertEquals(2, Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw).list().size());
    }

    private static APICreateVpcFirewallEvent firewall(Host.Router vr) {
        APICreateVpcFirewallMsg msg = new APICreateVpcFirewallMsg();
        msg.setVpcUuid(vr.uuid);
        msg.setName("fw");
        return Host.ok(msg);
    }

    private static String ruleSet() {
        APICreateFirewallRuleSetMsg msg = new APICreateFirewallRuleSetMsg();
        msg.setName("rs");
        return ((APICreateFirewallRuleSetEvent) Host.ok(msg)).getInventory().getUuid();
    }

    private static String defaultSet(String fw, String l3, PacketsForwardType forward) {
        return Q.New(VpcFirewallRuleSetL3RefVO.class).select(VpcFirewallRuleSetL3RefVO_.ruleSetUuid)
                .eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw).eq(VpcFirewallRuleSetL3RefVO_.l3NetworkUuid, l3)
                .eq(VpcFirewallRuleSetL3RefVO_.packetsForwardType, forward).findValue();
    }

    private static List<Integer> defaultRuleNumbers(String ruleSet) {
        return Q.New(VpcFirewallRuleVO.class).select(VpcFirewallRuleVO_.ruleNumber)
                .eq(VpcFirewallRuleVO_.ruleSetUuid, ruleSet).eq(VpcFirewallRuleVO_.isDefault, true).listValues();
    }

    private static APIAttachFirewallRuleSetToL3Msg attach(String rs, String fw, String l3) {
        APIAttachFirewallRuleSetToL3Msg msg = new APIAttachFirewallRuleSetToL3Msg();
        msg.setRuleSetUuid(rs);
        msg.setVpcFirewallUuid(fw);
        msg.setL3Uuid(l3);
        msg.setForward("out");
        return msg;
    }

    private static APIRefreshFirewallMsg refresh(String fw) {
        APIRefreshFirewallMsg msg = new APIRefreshFirewallMsg();
        msg.setUuid(fw);
        return msg;
    }

    private static APIDeleteFirewallMsg deleteFirewall(String fw) {
        APIDeleteFirewallMsg msg = new APIDeleteFirewallMsg();
        msg.setUuid(fw);
        return msg;
    }

    private static APIDeleteFirewallRuleSetMsg deleteRuleSet(String rs) {
        APIDeleteFirewallRuleSetMsg msg = new APIDeleteFirewallRuleSetMsg();
        msg.setUuid(rs);
        return msg;
    }

    /** One rule inventory of a config file. */
    private static String rule(String ruleSet, int number) {
        return String.format("{\"ruleSetUuid\":\"%s\",\"ruleNumber\":%d,\"action\":\"accept\",\"protocol\":\"TCP\","
                + "\"destPort\":\"22\",\"state\":\"enable\"}", ruleSet, number);
    }

    private static APICreateFirewallRuleFromConfigFileMsg importRules(String ruleInfo) {
        APICreateFirewallRuleFromConfigFileMsg msg = new APICreateFirewallRuleFromConfigFileMsg();
        msg.setRuleInfo(ruleInfo);
        return msg;
    }

    private static APICheckFirewallRuleConfigFileMsg check(String ruleInfo) {
        APICheckFirewallRuleConfigFileMsg msg = new APICheckFirewallRuleConfigFileMsg();
        msg.setRuleInfo(ruleInfo);
        return msg;
    }

    private static void status(Host.Router vr, ApplianceVmStatus status) {
        VpcRouterVmVO vo = Host.dbf.findByUuid(vr.uuid, VpcRouterVmVO.class);
        vo.setStatus(status);
        Host.dbf.update(vo);
    }

    /** Sets, on the router itself, the rule set of its private nic, forward "in", to the action and one default rule. */
    private static void pushDefaultRuleSet(Host.Router vr, String action, int ruleNumber) {
        FirewallRuleTO to = new FirewallRuleTO();
        to.setRuleNumber(ruleNumber);
        to.setAction("accept");
        to.setState("enable");
        to.setDefault(true);
        VpcFirewallCommands.RuleSetInfo info = new VpcFirewallCommands.RuleSetInfo();
        info.setActionType(action);
        info.setRules(List.of(to));
        VpcFirewallCommands.InterfaceRuleSetRef ref = new VpcFirewallCommands.InterfaceRuleSetRef();
        ref.setMac(PRIVATE_MAC);
        ref.setForward("in");
        ref.setRuleSetInfo(info);
        VpcFirewallCommands.CreateFirewallRuleSetCmd cmd = new VpcFirewallCommands.CreateFirewallRuleSetCmd();
        cmd.setRef(ref);
        Host.router(vr.uuid, "/fw/create/ruleSet", cmd);
    }

    /** What the router reports from /fw/getConfig for both its nics. */
    private static List<VpcFirewallCommands.InterfaceRuleSetRef> routerConfig(Host.Router vr) {
        VpcFirewallCommands.GetFirewallConfigCmd cmd = new VpcFirewallCommands.GetFirewallConfigCmd();
        cmd.setNicInfos(Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vr.uuid).list().stream().map(nic -> {
            VpcFirewallCommands.NicTypeInfo info = new VpcFirewallCommands.NicTypeInfo();
            info.setMac(nic.getMac());
            return info;
        }).collect(Collectors.toList()));
        return Host.router(vr.uuid, "/fw/getConfig", cmd).toResponse(VpcFirewallCommands.GetFirewallConfigRsp.class).getRefs();
    }

    private static VpcFirewallCommands.RuleSetInfo routerRuleSet(Host.Router vr, String forward) {
        return routerConfig(vr).stream().filter(r -> r.getMac().equals(PRIVATE_MAC) && r.getForward().equals(forward))
                .findFirst().get().getRuleSetInfo();
    }
}
