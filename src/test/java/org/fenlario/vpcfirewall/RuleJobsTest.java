/*
 * Drives rule and rule-set jobs through Host and checks both what the router reports for an
 * interface and direction and what the stored rows hold. Each test makes fresh routers and
 * firewalls. Rules in a user rule set reach attached routers only on apply. Rules in a firewall's
 * default rule set reach the router at once on create, update, state change and delete. The later
 * tests use fails to expect an unsuccessful event whose error text holds a given phrase, then
 * check that rows and router rules stayed as they were or were rolled back.
 */
package org.fenlario.vpcfirewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.core.db.Q;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vpc.VpcRouterVmVO;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Event;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleMsg;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO_;

/** The rule and rule set jobs, each sent as a user sends it and checked on the router stand-in and in the database. */
public class RuleJobsTest {
    @Test
    public void attachAndDetachOwnRuleSet() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        String rs = Host.ruleSet();
        // The rule is created and applied before the set is attached, so the attach itself must
        // carry the applied rule to the router.
        Host.ok(Host.rule(rs, 1001));
        Host.ok(Host.apply(rs));

        APIAttachFirewallRuleSetToL3Event evt = Host.ok(Host.attach(rs, fw, vr.privateL3, "out"));
        // The set had no refs before, so its first ref is the one just made, and its id must match
        // the event's inventory.
        VpcFirewallRuleSetL3RefVO ref = refs(rs).get(0);
        assertEquals(ref.getId(), evt.getInventory().getId());
        assertEquals(fw, evt.getInventory().getVpcFirewallUuid());
        // Router rules read back as number, action and state strings for the private MAC in
        // direction out.
        assertEquals(List.of("1001 accept enable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "out"));

        // Detaching must both drop the ref row and clear the rules from that interface and
        // direction.
        Host.ok(Host.detach(rs, fw, vr.privateL3, "out"));
        assertTrue(refs(rs).isEmpty());
        assertEquals(List.of(), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "out"));

        // Deleting the now detached set removes its row.
        Host.ok(Host.deleteRuleSet(rs));
        assertNull(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class));
    }

    @Test
    public void defaultRuleSetRuleJobsReachRouter() {
        Host.Router vr = new Host.Router();
        // The firewall's default set for the private L3 in direction in; no apply call follows,
        // yet each change below shows on the router right away.
        String rs = Host.defaultRuleSet(Host.firewall(vr).getInventory().getUuid(), vr.privateL3, PacketsForwardType.in);
        String uuid = ((APICreateFirewallRuleEvent) Host.ok(Host.rule(rs, 1001))).getInventory().getUuid();
        assertEquals(List.of("1001 accept enable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));

        // update always sends action drop and state enable, so keeping number 1001 changes only
        // the action; the second call then renumbers the rule to 1002.
        Host.ok(update(rs, uuid, 1001));
        assertEquals(List.of("1001 drop enable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));
        Host.ok(update(rs, uuid, 1002));
        assertEquals(List.of("1002 drop enable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));
        VpcFirewallRuleVO row = Host.dbf.findByUuid(uuid, VpcFirewallRuleVO.class);
        assertEquals(1002, row.getRuleNumber());
        // After a direct update the row carries the new number and stays marked applied.
        assertTrue(row.isApplied());

        // Disabling keeps the rule on the router, now reading disable.
        Host.ok(Host.ruleState(uuid, "disable"));
        assertEquals(List.of("1002 drop disable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));

        Host.ok(Host.deleteRule(uuid));
        // Deleting takes the rule off the router and removes its row.
        assertEquals(List.of(), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));
        assertNull(Host.dbf.findByUuid(uuid, VpcFirewallRuleVO.class));
    }

    @Test
    public void applyRuleSetChangesOnEveryAttachedFirewall() {
        Host.Router vr1 = new Host.Router();
        Host.Router vr2 = new Host.Router();
        // One set attached in direction in to the private L3 of a firewall on each of the two
        // routers.
        String rs = attachedRuleSet(vr1, vr2);
        String r1 = ((APICreateFirewallRuleEvent) Host.ok(Host.rule(rs, 1001))).getInventory().getUuid();
        String r2 = ((APICreateFirewallRuleEvent) Host.ok(Host.rule(rs, 1002))).getInventory().getUuid();
        // New rules in a user set change nothing on the router until apply.
        assertEquals(List.of(), Host.routerRules(vr1.uuid, Host.PRIVATE_MAC, "in"));
        Host.ok(Host.apply(rs));
        for (Host.Router vr : List.of(vr1, vr2)) {
            assertEquals(List.of("1001 accept enable", "1002 accept enable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));
        }

        // r1 is renumbered to 1003 with action drop and r2 is deleted, so one apply must leave
        // only 1003 drop enable on both routers.
        Host.ok(update(rs, r1, 1003));
        Host.ok(Host.deleteRule(r2));
        Host.ok(Host.apply(rs));
        for (Host.Router vr : List.of(vr1, vr2)) {
            assertEquals(List.of("1003 drop enable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));
        }
        // The deleted rule's row is gone after apply; the remaining row and the set are both
        // marked applied.
        List<VpcFirewallRuleVO> rows = Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).list();
        assertEquals(1, rows.size());
        assertEquals(1003, rows.get(0).getRuleNumber());
        assertTrue(rows.get(0).isApplied());
        assertTrue(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class).isApplied());
    }

    @Test
    public void ruleDeletedBeforeApplyNeverReachesTheRouter() {
        Host.Router vr = new Host.Router();
        String rs = attachedRuleSet(vr);
        Host.ok(Host.rule(rs, 1002));
        // Rule 1003 is created and deleted before any apply, so apply sends only 1002 and one row
        // remains.
        Host.ok(Host.deleteRule(((APICreateFirewallRuleEvent) Host.ok(Host.rule(rs, 1003))).getInventory().getUuid()));
        Host.ok(Host.apply(rs));
        assertEquals(List.of("1002 accept enable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));
        List<VpcFirewallRuleVO> rows = Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).list();
        assertEquals(1, rows.size());
        assertEquals(1002, rows.get(0).getRuleNumber());
    }

    // Faults in the branches these jobs rest on.

    @Test
    public void detachOfDefaultRuleSetIsRefused() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        String rs = Host.defaultRuleSet(fw, vr.privateL3, PacketsForwardType.in);
        // The phrase is matched as a substring of the error text; the ref must still exist after
        // the refusal.
        fails(Host.detach(rs, fw, vr.privateL3, "in"), "can not detach system default ruleSet");
        assertEquals(1, refs(rs).size());
    }

    @Test
    public void applyWithNoChangesFails() {
        // A new set with no rules has nothing to apply, so apply is refused.
        fails(Host.apply(Host.ruleSet()), "no changes in ruleset");
    }

    @Test
    public void applyIsRefusedWhenARouterIsNotRunning() {
        Host.Router vr1 = new Host.Router();
        Host.Router vr2 = new Host.Router();
        String rs = attachedRuleSet(vr1, vr2);
        String uuid = ((APICreateFirewallRuleEvent) Host.ok(Host.rule(rs, 1001))).getInventory().getUuid();
        // Marking only the second router Stopped in the database is enough to refuse the whole
        // apply: the first router gets nothing and the rule stays unapplied.
        VpcRouterVmVO vo = Host.dbf.findByUuid(vr2.uuid, VpcRouterVmVO.class);
        vo.setState(VmInstanceState.Stopped);
        Host.dbf.update(vo);

        fails(Host.apply(rs), "not in running state");
        assertEquals(List.of(), Host.routerRules(vr1.uuid, Host.PRIVATE_MAC, "in"));
        assertFalse(Host.dbf.findByUuid(uuid, VpcFirewallRuleVO.class).isApplied());
    }

    @Test
    public void applyRefusesARuleNumberAlreadyOnTheInterface() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();
        // Rule 1001 in the default set already sits on the private in interface. A user set
        // attached there with its own 1001 is accepted at create but refused at apply.
        Host.ok(Host.rule(Host.defaultRuleSet(fw, vr.privateL3, PacketsForwardType.in), 1001));
        String rs = Host.ruleSet();
        Host.ok(Host.attach(rs, fw, vr.privateL3, "in"));
        String uuid = ((APICreateFirewallRuleEvent) Host.ok(Host.rule(rs, 1001))).getInventory().getUuid();

        fails(Host.apply(rs), "find duplicate rule numbers 1001");
        assertFalse(Host.dbf.findByUuid(uuid, VpcFirewallRuleVO.class).isApplied());
        assertEquals(List.of("1001 accept enable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));
    }

    @Test
    public void applyFailingOnOneRouterIsRolledBackOnTheOthers() {
        Host.Router vr1 = new Host.Router();
        Host.Router vr2 = new Host.Router();
        String rs = attachedRuleSet(vr1, vr2);
        String r1 = ((APICreateFirewallRuleEvent) Host.ok(Host.rule(rs, 1001))).getInventory().getUuid();
        // The first apply puts 1001 on both routers; then 1002 is added, 1001 deleted and vr2
        // marked Disconnected.
        Host.ok(Host.apply(rs));
        String r2 = ((APICreateFirewallRuleEvent) Host.ok(Host.rule(rs, 1002))).getInventory().getUuid();
        Host.ok(Host.deleteRule(r1));
        Host.status(vr2, ApplianceVmStatus.Disconnected);

        // The apply fails on vr2 and vr1 is rolled back: it still shows 1001, the deleted rule's
        // row is kept but marked expired, and the new rule is not applied.
        fails(Host.apply(rs), "is not connected");
        assertEquals(List.of("1001 accept enable"), Host.routerRules(vr1.uuid, Host.PRIVATE_MAC, "in"));
        assertTrue(Host.dbf.findByUuid(r1, VpcFirewallRuleVO.class).isExpired());
        assertFalse(Host.dbf.findByUuid(r2, VpcFirewallRuleVO.class).isApplied());
    }

    @Test
    public void updateFailingOnTheRouterKeepsTheOldRule() {
        Host.Router vr = new Host.Router();
        String rs = Host.defaultRuleSet(Host.firewall(vr).getInventory().getUuid(), vr.privateL3, PacketsForwardType.in);
        String uuid = ((APICreateFirewallRuleEvent) Host.ok(Host.rule(rs, 1001))).getInventory().getUuid();
        // With the router marked Disconnected the update fails on the router, so the row keeps
        // action accept and applied, and the router keeps the old rule.
        Host.status(vr, ApplianceVmStatus.Disconnected);

        fails(update(rs, uuid, 1001), "is not connected");
        VpcFirewallRuleVO row = Host.dbf.findByUuid(uuid, VpcFirewallRuleVO.class);
        assertEquals(ActionType.accept, row.getAction());
        assertTrue(row.isApplied());
        assertEquals(List.of("1001 accept enable"), Host.routerRules(vr.uuid, Host.PRIVATE_MAC, "in"));
    }

    /** "tcp-udp", as the interceptor accepts it, is stored as TCP_UDP by create and update. */
    @Test
    public void tcpUdpWrittenWithAHyphen() {
        String rs = Host.ruleSet();
        APICreateFirewallRuleMsg create = Host.rule(rs, 1001);
        create.setProtocol("tcp-udp");
        create.setDestPort("53");
        String uuid = ((APICreateFirewallRuleEvent) Host.ok(create)).getInventory().getUuid();
        assertEquals(ProtocolType.TCP_UDP, Host.dbf.findByUuid(uuid, VpcFirewallRuleVO.class).getProtocol());

        APIUpdateFirewallRuleMsg update = update(rs, uuid, 1002);
        update.setProtocol("tcp-udp");
        update.setDestPort("53");
        Host.ok(update);
        // The updated rule is found by its set and its new number 1002.
        VpcFirewallRuleVO row = Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).eq(VpcFirewallRuleVO_.ruleNumber, 1002).find();
        assertEquals(ProtocolType.TCP_UDP, row.getProtocol());
    }

    /**
     * The first assert checks that msg fails. The full error text is also the message of the
     * second assert, so an unmatched phrase shows the actual error.
     */
    private static void fails(APIMessage msg, String why) {
        APIEvent evt = Host.call(msg);
        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().toString(), evt.getError().toString().contains(why));
    }

    /** A rule set of one's own, attached to the private nic, forward "in", of a firewall on each router. */
    private static String attachedRuleSet(Host.Router... vrs) {
        String rs = Host.ruleSet();
        for (Host.Router vr : vrs) {
            Host.ok(Host.attach(rs, Host.firewall(vr).getInventory().getUuid(), vr.privateL3, "in"));
        }
        return rs;
    }

    /**
     * Always sends action drop and state enable, so callers give only the rule and its number; the
     * tests use it both to renumber and to turn accept into drop.
     */
    private static APIUpdateFirewallRuleMsg update(String ruleSet, String uuid, int number) {
        APIUpdateFirewallRuleMsg msg = new APIUpdateFirewallRuleMsg();
        msg.setRuleSetUuid(ruleSet);
        msg.setUuid(uuid);
        msg.setRuleNumber(number);
        msg.setAction("drop");
        msg.setState("enable");
        return msg;
    }

    /**
     * All ref rows of the given set, whatever the firewall, L3 network or direction.
     */
    private static List<VpcFirewallRuleSetL3RefVO> refs(String ruleSet) {
        return Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, ruleSet).list();
    }
}
