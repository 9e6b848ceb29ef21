package org.fenlario.vpcfirewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.core.db.Q;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vpc.VpcRouterVmVO;
import org.fenlario.vpcfirewall.api.APIApplyRuleSetChangesMsg;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Event;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Msg;
import org.fenlario.vpcfirewall.api.APIChangeFirewallRuleStateMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleSetEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallEvent;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APIDetachFirewallRuleSetFromL3Msg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleMsg;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO_;

/** The rule and rule set jobs, each sent as a user sends it and checked on the router stand-in and in the database. */
public class RuleJobsTest {
    private static final String PRIVATE_MAC = "fa:00:00:00:00:02";

    @Test
    public void attachAndDetachOwnRuleSet() {
        Host.Router vr = new Host.Router();
        String fw = firewall(vr).getInventory().getUuid();
        String rs = ruleSet();
        Host.ok(rule(rs, 1001));
        Host.ok(apply(rs));

        APIAttachFirewallRuleSetToL3Event evt = Host.ok(attach(rs, fw, vr.privateL3, "out"));
        VpcFirewallRuleSetL3RefVO ref = refs(rs).get(0);
        assertEquals(ref.getId(), evt.getInventory().getId());
        assertEquals(fw, evt.getInventory().getVpcFirewallUuid());
        assertEquals(List.of("1001 accept enable"), routerRules(vr.uuid, "out"));

        Host.ok(detach(rs, fw, vr.privateL3));
        assertTrue(refs(rs).isEmpty());
        assertEquals(List.of(), routerRules(vr.uuid, "out"));

        APIDeleteFirewallRuleSetMsg del = new APIDeleteFirewallRuleSetMsg();
        del.setUuid(rs);
        Host.ok(del);
        assertNull(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class));
    }

    @Test
    public void defaultRuleSetRuleJobsReachRouter() {
        Host.Router vr = new Host.Router();
        String rs = defaultRuleSet(firewall(vr), vr.privateL3);
        String uuid = ((APICreateFirewallRuleEvent) Host.ok(rule(rs, 1001))).getInventory().getUuid();
        assertEquals(List.of("1001 accept enable"), routerRules(vr.uuid, "in"));

        Host.ok(update(rs, uuid, 1001));
        assertEquals(List.of("1001 drop enable"), routerRules(vr.uuid, "in"));
        Host.ok(update(rs, uuid, 1002));
        assertEquals(List.of("1002 drop enable"), routerRules(vr.uuid, "in"));
        VpcFirewallRuleVO row = Host.dbf.findByUuid(uuid, VpcFirewallRuleVO.class);
        assertEquals(1002, row.getRuleNumber());
        assertTrue(row.isApplied());

        APIChangeFirewallRuleStateMsg state = new APIChangeFirewallRuleStateMsg();
        state.setUuid(uuid);
        state.setState("disable");
        Host.ok(state);
        assertEquals(List.of("1002 drop disable"), routerRules(vr.uuid, "in"));

        APIDeleteFirewallRuleMsg del = new APIDeleteFirewallRuleMsg();
        del.setUuid(uuid);
        Host.ok(del);
        assertEquals(List.of(), routerRules(vr.uuid, "in"));
        assertNull(Host.dbf.findByUuid(uuid, VpcFirewallRuleVO.class));
    }

    @Test
    public void applyRuleSetChangesOnEveryAttachedFirewall() {
        Host.Router vr1 = new Host.Router();
        Host.Router vr2 = new Host.Router();
        String rs = attachedRuleSet(vr1, vr2);
        String r1 = ((APICreateFirewallRuleEvent) Host.ok(rule(rs, 1001))).getInventory().getUuid();
        String r2 = ((APICreateFirewallRuleEvent) Host.ok(rule(rs, 1002))).getInventory().getUuid();
        assertEquals(List.of(), routerRules(vr1.uuid, "in"));
        Host.ok(apply(rs));
        for (Host.Router vr : List.of(vr1, vr2)) {
            assertEquals(List.of("1001 accept enable", "1002 accept enable"), routerRules(vr.uuid, "in"));
        }

        Host.ok(update(rs, r1, 1003));
        APIDeleteFirewallRuleMsg del = new APIDeleteFirewallRuleMsg();
        del.setUuid(r2);
        Host.ok(del);
        Host.ok(apply(rs));
        for (Host.Router vr : List.of(vr1, vr2)) {
            assertEquals(List.of("1003 drop enable"), routerRules(vr.uuid, "in"));
        }
        List<VpcFirewallRuleVO> rows = Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs).list();
        assertEquals(1, rows.size());
        assertEquals(1003, rows.get(0).getRuleNumber());
        assertTrue(rows.get(0).isApplied());
        assertTrue(Host.dbf.findByUuid(rs, VpcFirewallRuleSetVO.class).isApplied());
    }

    // Faults in the branches these jobs rest on.

    @Test
    public void detachOfDefaultRuleSetIsRefused() {
        Host.Router vr = new Host.Router();
        APICreateVpcFirewallEvent fw = firewall(vr);
        String rs = defaultRuleSet(fw, vr.privateL3);
        APIDetachFirewallRuleSetFromL3Msg msg = detach(rs, fw.getInventory().getUuid(), vr.privateL3);
        msg.setForward("in");
        fails(msg, "can not detach system default ruleSet");
        assertEquals(1, refs(rs).size());
    }

    @Test
    public void applyWithNoChangesFails() {
        fails(apply(ruleSet()), "no changes in ruleset");
    }

    @Test
    public void applyIsRefusedWhenARouterIsNotRunning() {
        Host.Router vr1 = new Host.Router();
        Host.Router vr2 = new Host.Router();
        String rs = attachedRuleSet(vr1, vr2);
        String uuid = ((APICreateFirewallRuleEvent) Host.ok(rule(rs, 1001))).getInventory().getUuid();
        VpcRouterVmVO vo = Host.dbf.findByUuid(vr2.uuid, VpcRouterVmVO.class);
        vo.setState(VmInstanceState.Stopped);
        Host.dbf.update(vo);

        fails(apply(rs), "not in running state");
        assertEquals(List.of(), routerRules(vr1.uuid, "in"));
        assertFalse(Host.dbf.findByUuid(uuid, VpcFirewallRuleVO.class).isApplied());
    }

    @Test
    public void applyRefusesARuleNumberAlreadyOnTheInterface() {
        Host.Router vr = new Host.Router();
        APICreateVpcFirewallEvent fw = firewall(vr);
        Host.ok(rule(defaultRuleSet(fw, vr.privateL3), 1001));
        String rs = ruleSet();
        Host.ok(attach(rs, fw.getInventory().getUuid(), vr.privateL3, "in"));
        String uuid = ((APICreateFirewallRuleEvent) Host.ok(rule(rs, 1001))).getInventory().getUuid();

        fails(apply(rs), "find duplicate rule numbers 1001");
        assertFalse(Host.dbf.findByUuid(uuid, VpcFirewallRuleVO.class).isApplied());
        assertEquals(List.of("1001 accept enable"), routerRules(vr.uuid, "in"));
    }

    @Test
    public void applyFailingOnOneRouterIsRolledBackOnTheOthers() {
        Host.Router vr1 = new Host.Router();
        Host.Router vr2 = new Host.Router();
        String rs = attachedRuleSet(vr1, vr2);
        String r1 = ((APICreateFirewallRuleEvent) Host.ok(rule(rs, 1001))).getInventory().getUuid();
        Host.ok(apply(rs));
        String r2 = ((APICreateFirewallRuleEvent) Host.ok(rule(rs, 1002))).getInventory().getUuid();
        APIDeleteFirewallRuleMsg del = new APIDeleteFirewallRuleMsg();
        del.setUuid(r1);
        Host.ok(del);
        VpcRouterVmVO vo = Host.dbf.findByUuid(vr2.uuid, VpcRouterVmVO.class);
        vo.setStatus(ApplianceVmStatus.Disconnected);
        Host.dbf.update(vo);

        fails(apply(rs), "is not connected");
        assertEquals(List.of("1001 accept enable"), routerRules(vr1.uuid, "in"));
        assertTrue(Host.dbf.findByUuid(r1, VpcFirewallRuleVO.class).isExpired());
        assertFalse(Host.dbf.findByUuid(r2, VpcFirewallRuleVO.class).isApplied());
    }

    private static void fails(APIMessage msg, String why) {
        APIEvent evt = Host.call(msg);
        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().toString(), evt.getError().toString().contains(why));
    }

    private static APICreateVpcFirewallEvent firewall(Host.Router vr) {
        APICreateVpcFirewallMsg msg = new APICreateVpcFirewallMsg();
        msg.setVpcUuid(vr.uuid);
        msg.setName("fw");
        return Host.ok(msg);
    }

    private static String defaultRuleSet(APICreateVpcFirewallEvent fw, String l3) {
        return fw.getInventory().getRefs().stream()
                .filter(r -> r.getL3NetworkUuid().equals(l3) && r.getPacketsForwardType() == PacketsForwardType.in)
                .findFirst().get().getRuleSetUuid();
    }

    private static String ruleSet() {
        APICreateFirewallRuleSetMsg msg = new APICreateFirewallRuleSetMsg();
        msg.setName("rs");
        return ((APICreateFirewallRuleSetEvent) Host.ok(msg)).getInventory().getUuid();
    }

    /** A rule set of one's own, attached to the private nic, forward "in", of a firewall on each router. */
    private static String attachedRuleSet(Host.Router... vrs) {
        String rs = ruleSet();
        for (Host.Router vr : vrs) {
            Host.ok(attach(rs, firewall(vr).getInventory().getUuid(), vr.privateL3, "in"));
        }
        return rs;
    }

    private static APICreateFirewallRuleMsg rule(String ruleSet, int number) {
        APICreateFirewallRuleMsg msg = new APICreateFirewallRuleMsg();
        msg.setRuleSetUuid(ruleSet);
        msg.setRuleNumber(number);
        msg.setAction("accept");
        msg.setState("enable");
        return msg;
    }

    private static APIUpdateFirewallRuleMsg update(String ruleSet, String uuid, int number) {
        APIUpdateFirewallRuleMsg msg = new APIUpdateFirewallRuleMsg();
        msg.setRuleSetUuid(ruleSet);
        msg.setUuid(uuid);
        msg.setRuleNumber(number);
        msg.setAction("drop");
        msg.setState("enable");
        return msg;
    }

    private static APIApplyRuleSetChangesMsg apply(String ruleSet) {
        APIApplyRuleSetChangesMsg msg = new APIApplyRuleSetChangesMsg();
        msg.setUuid(ruleSet);
        return msg;
    }

    private static APIAttachFirewallRuleSetToL3Msg attach(String rs, String fw, String l3, String forward) {
        APIAttachFirewallRuleSetToL3Msg msg = new APIAttachFirewallRuleSetToL3Msg();
        msg.setRuleSetUuid(rs);
        msg.setVpcFirewallUuid(fw);
        msg.setL3Uuid(l3);
        msg.setForward(forward);
        return msg;
    }

    private static APIDetachFirewallRuleSetFromL3Msg detach(String rs, String fw, String l3) {
        APIDetachFirewallRuleSetFromL3Msg msg = new APIDetachFirewallRuleSetFromL3Msg();
        msg.setRuleSetUuid(rs);
        msg.setVpcFirewallUuid(fw);
        msg.setL3Uuid(l3);
        msg.setForward("out");
        return msg;
    }

    private static List<VpcFirewallRuleSetL3RefVO> refs(String ruleSet) {
        return Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, ruleSet).list();
    }

    /** The rules ("number action state") the router keeps on its private nic for a forward type. */
    private static List<String> routerRules(String vrUuid, String forward) {
        VpcFirewallCommands.RuleSetInfo info = Host.routerRuleSet(vrUuid, PRIVATE_MAC, forward);
        return info == null ? List.of() : info.getRules().stream()
                .map(to -> to.getRuleNumber() + " " + to.getAction() + " " + to.getState()).sorted().collect(Collectors.toList());
    }
}
