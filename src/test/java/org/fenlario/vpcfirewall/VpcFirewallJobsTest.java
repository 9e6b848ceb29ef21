/*
 * Drives the VPC firewall, rule set and config-file API messages against a router built with
 * Host.Router, then checks the database rows through Q and dbf and, where the router is involved,
 * what the router itself reports. Each firewall owns one default rule set per router L3 network
 * and forward direction, found with Host.defaultRuleSet. User rule sets come from Host.ruleSet and
 * are tied to a firewall, an L3 network and a direction with Host.attach. The later tests break
 * something the jobs rely on (a disconnected or stopped router, a lost nic, a deleted row) and
 * check what each job keeps or rolls back. The private helpers at the end build messages,
 * config-file JSON and raw router commands.
 */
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
import org.fenlario.vpcfirewall.api.APICheckFirewallRuleConfigFileMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleFromConfigFileEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleFromConfigFileMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleSetEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallEvent;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallMsg;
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
    /**
     * Four refs are expected, and the loop checks them as default rule sets with action accept,
     * one for each of the router's two L3 networks in each forward type.
     */
    @Test
    public void createFirewall() {
        Host.Router vr = new Host.Router();
        APICreateVpcFirewallEvent evt = Host.firewall(vr);
        assertEquals(4, evt.getInventory().getRefs().size());
        String fw = evt.getInventory().getUuid();
        for (String l3 : List.of(vr.publicL3, vr.privateL3)) {
            for (PacketsForwardType forward : PacketsForwardType.values()) {
                VpcFirewallRuleSetVO rs = Host.dbf.findByUuid(Host.defaultRuleSet(fw, l3, forward), VpcFirewallRuleSetVO.class);
                assertTrue(rs.isDefault());
                assertEquals(ActionType.accept, rs.getActionType());
            }
        }
        // Comparing against a one-element list proves that the router has exactly one router ref
        // and that it names this firewall.
        assertEquals(List.of(fw), Q.New(VpcFirewallVRouterRefVO.class).select(VpcFirewallVRouterRefVO_.vpcFirewallUuid)
                .eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).listValues());
    }

    /**
     * A router takes at most one firewall: the second create must fail and leave only the single
     * router ref from the first.
     */
    @Test
    public void secondFirewallOnARouterIsRefused() {
        Host.Router vr = new Host.Router();
        Host.firewall(vr);
        APICreateVpcFirewallMsg msg = new APICreateVpcFirewallMsg();
        msg.setVpcUuid(vr.uuid);
        msg.setName("fw2");
        assertFalse(((APIEvent) Host.call(msg)).isSuccess());
        assertEquals(1, Q.New(VpcFirewallVRouterRefVO.class).eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).list().size());
    }

    /**
     * Both the returned inventory and the stored row are checked, so the rename must be persisted
     * and not only echoed in the event.
     */
    @Test
    public void updateFirewall() {
        String fw = Host.firewall(new Host.Router()).getInventory().getUuid();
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

    /**
     * The router is given, outside the API, a drop rule set holding default rule 4000 on its
     * private nic, direction in. Refresh must copy that rule into the firewall's default rule set
     * for the private L3 and direction in.
     */
    @Test
    public void refreshFirewallTakesTheRouterDefaultRules() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        pushDefaultRuleSet(vr, "drop", 4000);

        Host.ok(refresh(fw));
        String rs = Host.defaultRuleSet(fw, vr.privateL3, PacketsForwardType.in);
        // Exactly one default rule is expected, so refresh leaves no other default rule in that
        // set.
        assertEquals(List.of(4000), defaultRuleNumbers(rs));
    }

    /**
     * Deleting a firewall removes its default rule sets, its L3 refs and its router ref, and
     * clears the router, but keeps a rule set the user created and attached.
     */
    @Test
    public void deleteFirewall() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        // The default rule set uuids are read before the delete because the L3 refs they come from
        // are removed along with the firewall.
        List<String> defaults = Q.New(VpcFirewallRuleSetL3RefVO.class).select(VpcFirewallRuleSetL3RefVO_.ruleSetUuid)
                .eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw).listValues();
        String own = Host.ruleSet();
        Host.ok(Host.attach(own, fw, vr.privateL3, "out"));
        // Attaching first makes the router config non-empty, so the empty check after the delete
        // shows a real change.
        assertFalse(routerConfig(vr).isEmpty());

        Host.ok(Host.deleteFirewall(fw));
        assertNull(Host.dbf.findByUuid(fw, VpcFirewallVO.class));
        assertEquals(0, Q.New(VpcFirewallRuleSetVO.class).in(ResourceVO_.uuid, defaults).list().size());
        assertEquals(0, Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw).list().size());
        assertFalse(Q.New(VpcFirewallVRouterRefVO.class).eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).isExists());
        // Only default rule sets are deleted; the user's own set survives even though it was
        // attached.
        assertNotNull(Host.dbf.findByUuid(own, VpcFirewallRuleSetVO.class));
        assertTrue(routerConfig(vr).isEmpty());
    }

    /**
     * The action type is sent as the string drop and stored as ActionType.drop. A new user rule
     * set is not default and is already marked applied.
     */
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

    /**
     * Only the name and description change, and both the event and the stored row must carry the
     * new values.
     */
    @Test
    public void updateRuleSetNameAndDescription() {
        String rs = Host.ruleSet();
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

    /**
     * A default rule set may change its action, and the new action must reach the router.
     * Host.PRIVATE_MAC with direction in names the same nic and direction as privateL3 with
     * PacketsForwardType.in.
     */
    @Test
    public void updateDefaultRuleSetActionReachesRouter() {
        Host.Router vr = new Host.Router();
        String rs = Host.defaultRuleSet(Host.firewall(vr).getInventory().getUuid(), vr.privateL3, PacketsForwardType.in);
        APIUpdateFirewallRuleSetMsg msg = new APIUpdateFirewallRuleSetMsg();
        msg.setUuid(rs);
        msg.setActionType("drop");
        Host.ok(msg);
        assertEquals(ActionType.drop, Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class).getActionType());
        assertEquals("drop", Host.routerRuleSet(vr.uuid, Host.PRIVATE_MAC, "in").getActionType());
    }

    /**
     * A user rule set refuses an action change with the quoted error, and its stored action type
     * stays null.
     */
    @Test
    public void updateActionOfOwnRuleSetIsRefused() {
        String rs = Host.ruleSet();
        APIUpdateFirewallRuleSetMsg msg = new APIUpdateFirewallRuleSetMsg();
        msg.setUuid(rs);
        msg.setActionType("drop");
        APIEvent evt = Host.call(msg);
        assertTrue(evt.getError().getDetails().contains("only system ruleSet can change action type"));
        assertNull(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class).getActionType());
    }

    /**
     * Importing rule 1001 gives the set content, so the test also proves that its rules are
     * deleted with it.
     */
    @Test
    public void deleteRuleSet() {
        String rs = Host.ruleSet();
        Host.ok(importRules("[" + rule(rs, 1001) + "]"));
        Host.ok(Host.deleteRuleSet(rs));
        assertNull(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class));
        assertFalse(Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).isExists());
    }

    /**
     * A rule set attached to a firewall cannot be deleted, and its row stays.
     */
    @Test
    public void deleteOfAnAttachedRuleSetIsRefused() {
        Host.Router vr = new Host.Router();
        String rs = Host.ruleSet();
        Host.ok(Host.attach(rs, Host.firewall(vr).getInventory().getUuid(), vr.privateL3, "out"));
        assertFalse(((APIEvent) Host.call(Host.deleteRuleSet(rs))).isSuccess());
        assertNotNull(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class));
    }

    /**
     * The file holds rules 1001 and 1002 for set a and rule 1003 for set b. The event must
     * therefore list both sets, a must get two rules and b must get one.
     */
    @Test
    public void importRulesFromConfigFile() {
        String a = Host.ruleSet();
        String b = Host.ruleSet();
        APICreateFirewallRuleFromConfigFileMsg msg = importRules("[" + rule(a, 1001) + "," + rule(a, 1002) + "," + rule(b, 1003) + "]");
        // A fixed resource uuid lets the test find, further down, the rule that took it.
        msg.setResourceUuid(Platform.getUuid());
        APICreateFirewallRuleFromConfigFileEvent evt = Host.ok(msg);
        assertEquals(Set.of(a, b), evt.getInventory().stream().map(i -> i.getUuid()).collect(Collectors.toSet()));
        // The rule set in the event comes back unapplied after an import.
        assertFalse(evt.getInventory().get(0).isApplied());
        List<VpcFirewallRuleVO> rules = Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, a).list();
        assertEquals(Set.of(1001, 1002), rules.stream().map(VpcFirewallRuleVO::getRuleNumber).collect(Collectors.toSet()));
        // the given uuid names the first rule of the file
        assertEquals(1001, Host.dbf.findByUuid(msg.getResourceUuid(), VpcFirewallRuleVO.class).getRuleNumber());
        // Imported rules are stored disabled and unapplied even though the file says enable. Their
        // other fields, such as destination port 22, come from the file.
        for (VpcFirewallRuleVO r : rules) {
            assertEquals(FirewallRuleState.disable, r.getState());
            assertFalse(r.isApplied());
            assertEquals("22", r.getDestPort());
        }
        assertEquals(1, Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, b).list().size());
    }

    /**
     * A check only validates: a good file succeeds and writes no rule.
     */
    @Test
    public void checkConfigFile() {
        String rs = Host.ruleSet();
        APIReply reply = Host.call(check("[" + rule(rs, 1001) + "]"));
        assertTrue(reply.isSuccess());
        assertFalse(Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).isExists());
    }

    /**
     * A rule number is refused both when it repeats inside the file and when it repeats one the
     * set already holds.
     */
    @Test
    public void configFileWithARepeatedRuleNumberIsRefused() {
        String rs = Host.ruleSet();
        // repeated within the file
        assertFalse(((APIEvent) Host.call(importRules("[" + rule(rs, 1001) + "," + rule(rs, 1001) + "]"))).isSuccess());
        // The refused file stores neither copy of rule 1001, not even the first one.
        assertFalse(Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).isExists());
        // repeating a rule the set already has
        Host.ok(importRules("[" + rule(rs, 1002) + "]"));
        // After rule 1002 is imported, checking a file with 1002 again fails, so the check also
        // compares against the stored rules.
        assertFalse(((APIReply) Host.call(check("[" + rule(rs, 1002) + "]"))).isSuccess());
    }

    /**
     * Importing into a default rule set fails with the non-default ruleset only error.
     */
    @Test
    public void importIntoADefaultRuleSetEndsWithAnError() {
        Host.Router vr = new Host.Router();
        String rs = Host.defaultRuleSet(Host.firewall(vr).getInventory().getUuid(), vr.privateL3, PacketsForwardType.in);
        // The count is taken first because the default rule set may already hold rules; it must be
        // unchanged after the failed import.
        int rules = Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).list().size();
        APIEvent evt = Host.call(importRules("[" + rule(rs, 1001) + "]"));
        assertFalse(evt.isSuccess());
        // The error text is passed as the assertion message, so a failure shows what came back.
        assertTrue(evt.getError().toString(), evt.getError().toString().contains("non-default ruleset only"));
        assertEquals(rules, Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).list().size());
    }

    /**
     * Unlike the other files, this one is a bare object rather than an array of rules, and the
     * check must report a format error.
     */
    @Test
    public void configFileWithAFormatErrorIsRefused() {
        String rs = Host.ruleSet();
        APIReply reply = Host.call(check("{\"ruleSetUuid\":\"" + rs + "\"}"));
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().getDetails().contains("format error"));
    }

    // Faults in the branches these jobs rest on.

    @Test
    public void createFailingOnTheRouterIsRolledBack() {
        // The router is marked Disconnected before the create. The fixed resource uuid lets the
        // test prove afterwards that no firewall row and no router ref survived the failure.
        Host.Router vr = new Host.Router();
        Host.status(vr, ApplianceVmStatus.Disconnected);
        APICreateVpcFirewallMsg msg = new APICreateVpcFirewallMsg();
        msg.setVpcUuid(vr.uuid);
        msg.setName("fw");
        msg.setResourceUuid(Platform.getUuid());
        assertFalse(((APIEvent) Host.call(msg)).isSuccess());
        assertNull(Host.dbf.findByUuid(msg.getResourceUuid(), VpcFirewallVO.class));
        assertFalse(Q.New(VpcFirewallVRouterRefVO.class).eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).isExists());
    }

    /**
     * A router that is Stopped in the database is skipped: the delete succeeds, yet the router
     * still reports one ref afterwards, so the delete never reached it.
     */
    @Test
    public void deleteOnAStoppedRouterSkipsTheRouter() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        pushDefaultRuleSet(vr, "accept", 4000);
        VpcRouterVmVO vo = Host.dbf.findByUuid(vr.uuid, VpcRouterVmVO.class);
        // Only the database row is set to Stopped; the router itself keeps its config.
        vo.setState(VmInstanceState.Stopped);
        Host.dbf.update(vo);

        Host.ok(Host.deleteFirewall(fw));
        assertNull(Host.dbf.findByUuid(fw, VpcFirewallVO.class));
        assertEquals(1, routerConfig(vr).size());
    }

    /**
     * With the router Disconnected the delete fails and nothing is removed: the firewall, its four
     * L3 refs and its router ref all remain.
     */
    @Test
    public void deleteFailingOnTheRouterKeepsTheFirewall() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        Host.status(vr, ApplianceVmStatus.Disconnected);
        assertFalse(((APIEvent) Host.call(Host.deleteFirewall(fw))).isSuccess());
        assertNotNull(Host.dbf.findByUuid(fw, VpcFirewallVO.class));
        assertEquals(4, Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw).list().size());
        assertTrue(Q.New(VpcFirewallVRouterRefVO.class).eq(VpcFirewallVRouterRefVO_.vRouterUuid, vr.uuid).isExists());
    }

    /**
     * There are three refreshes. The first takes rule 4000. The second comes after the router's
     * set is pushed again with rule 4001, and it must drop 4000 and keep only 4001. The third
     * comes after the default rule set row is deleted straight from the database, and it must
     * rebuild that set from the router with action drop and rule 4001.
     */
    @Test
    public void refreshDropsDefaultRulesTheRouterLostAndRebuildsMissingDefaultRuleSets() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        pushDefaultRuleSet(vr, "drop", 4000);
        Host.ok(refresh(fw));

        pushDefaultRuleSet(vr, "drop", 4001);
        Host.ok(refresh(fw));
        assertEquals(List.of(4001), defaultRuleNumbers(Host.defaultRuleSet(fw, vr.privateL3, PacketsForwardType.in)));

        Host.dbf.removeByPrimaryKey(Host.defaultRuleSet(fw, vr.privateL3, PacketsForwardType.in), VpcFirewallRuleSetVO.class);
        Host.ok(refresh(fw));
        // The set is looked up again because the rebuilt set need not keep the deleted uuid.
        String rs = Host.defaultRuleSet(fw, vr.privateL3, PacketsForwardType.in);
        assertEquals(ActionType.drop, Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class).getActionType());
        assertEquals(List.of(4001), defaultRuleNumbers(rs));
    }

    /**
     * Deleting the public L3's nic rows makes the router look as if it lost that nic. Refresh must
     * then delete the public default rule set and every L3 ref of the public L3, including the
     * user's attach, while keeping the user's rule set itself.
     */
    @Test
    public void refreshDropsTheRefsOfANicTheRouterNoLongerHas() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        String own = Host.ruleSet();
        Host.ok(Host.attach(own, fw, vr.publicL3, "out"));
        String publicDefault = Host.defaultRuleSet(fw, vr.publicL3, PacketsForwardType.in);
        SQL.New(VmNicVO.class).eq(VmNicVO_.l3NetworkUuid, vr.publicL3).delete();

        Host.ok(refresh(fw));
        assertNull(Host.dbf.findByUuid(publicDefault, VpcFirewallRuleSetVO.class));
        assertFalse(Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.l3NetworkUuid, vr.publicL3).isExists());
        assertNotNull(Host.dbf.findByUuid(own, VpcFirewallRuleSetVO.class));
        // The two refs that remain belong to the private L3.
        assertEquals(2, Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, fw).list().size());
    }

    /**
     * Only rules flagged default are listed. Callers compare the result against one-element lists,
     * so order does not matter.
     */
    private static List<Integer> defaultRuleNumbers(String ruleSet) {
        return Q.New(VpcFirewallRuleVO.class).select(VpcFirewallRuleVO_.ruleNumber)
                .eq(VpcFirewallRuleVO_.ruleSetUuid, ruleSet).eq(VpcFirewallRuleVO_.isDefault, true).listValues();
    }

    private static APIRefreshFirewallMsg refresh(String fw) {
        APIRefreshFirewallMsg msg = new APIRefreshFirewallMsg();
        msg.setUuid(fw);
        return msg;
    }

    /** One rule inventory of a config file. */
    private static String rule(String ruleSet, int number) {
        // Every rule is accept, TCP, destination port 22 and state enable. Only the rule set and
        // the rule number vary, and those are what the repeat and import checks turn on.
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

    /** Sets, on the router itself, the rule set of its private nic, forward "in", to the action and one default rule. */
    private static void pushDefaultRuleSet(Host.Router vr, String action, int ruleNumber) {
        FirewallRuleTO to = new FirewallRuleTO();
        to.setRuleNumber(ruleNumber);
        // The rule's own action is always accept; the action argument sets only the rule set's
        // action type.
        to.setAction("accept");
        to.setState("enable");
        // The rule is flagged default so that defaultRuleNumbers finds it after a refresh.
        to.setDefault(true);
        VpcFirewallCommands.RuleSetInfo info = new VpcFirewallCommands.RuleSetInfo();
        info.setActionType(action);
        info.setRules(List.of(to));
        VpcFirewallCommands.InterfaceRuleSetRef ref = new VpcFirewallCommands.InterfaceRuleSetRef();
        ref.setMac(Host.PRIVATE_MAC);
        ref.setForward("in");
        ref.setRuleSetInfo(info);
        VpcFirewallCommands.CreateFirewallRuleSetCmd cmd = new VpcFirewallCommands.CreateFirewallRuleSetCmd();
        cmd.setRef(ref);
        // The command goes straight to the router at /fw/create/ruleSet, not through the API, so
        // the database learns of it only on refresh.
        Host.router(vr.uuid, "/fw/create/ruleSet", cmd);
    }

    /** What the router reports from /fw/getConfig for both its nics. */
    private static List<VpcFirewallCommands.InterfaceRuleSetRef> routerConfig(Host.Router vr) {
        VpcFirewallCommands.GetFirewallConfigCmd cmd = new VpcFirewallCommands.GetFirewallConfigCmd();
        // The router is asked about every nic row it has in the database, so a nic whose row was
        // deleted is not asked about.
        cmd.setNicInfos(Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vr.uuid).list().stream().map(nic -> {
            VpcFirewallCommands.NicTypeInfo info = new VpcFirewallCommands.NicTypeInfo();
            info.setMac(nic.getMac());
            return info;
        }).collect(Collectors.toList()));
        return Host.router(vr.uuid, "/fw/getConfig", cmd).toResponse(VpcFirewallCommands.GetFirewallConfigRsp.class).getRefs();
    }
}
