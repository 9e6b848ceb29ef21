/*
 * Checks that VpcFirewallRuleSetVO.toRuleSetInfo builds the router's form of a rule set. It copies
 * the set's name, action type and default-log flag, and it puts only rules marked applied into the
 * rule list, mapping each rule field to its FirewallRuleTO counterpart.
 */
package org.fenlario.vpcfirewall.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class VpcFirewallRuleSetVOTest {
    /**
     * All rules share set rs, action accept and state enable; only uuid, number and applied
     * differ.
     */
    private static VpcFirewallRuleVO rule(String uuid, int number, boolean applied) {
        VpcFirewallRuleVO vo = new VpcFirewallRuleVO();
        vo.setUuid(uuid);
        vo.setRuleSetUuid("rs");
        vo.setRuleNumber(number);
        vo.setAction(ActionType.accept);
        vo.setState(FirewallRuleState.enable);
        vo.setApplied(applied);
        return vo;
    }

    @Test
    public void toRuleSetInfoSendsOnlyAppliedRules() {
        VpcFirewallRuleVO applied = rule("r1", 1001, true);
        applied.setProtocol(ProtocolType.TCP_UDP);
        applied.setSourceIp("192.168.1.2");
        applied.setDestPort("22,80-90");
        applied.setTcpFlag("SYN");
        applied.setIcmpTypeName("echo-reply");
        applied.setAllowStates("new,established");
        applied.setEnableLog(true);
        VpcFirewallRuleSetVO set = new VpcFirewallRuleSetVO();
        set.setName("set");
        set.setActionType(ActionType.drop);
        set.setEnableDefaultLog(true);
        // Unapplied rules 1000 and 1002 sit on either side of applied rule 1001, so the one rule
        // sent must be r1.
        set.setRules(Arrays.asList(rule("r0", 1000, false), applied, rule("r2", 1002, false)));

        VpcFirewallCommands.RuleSetInfo info = set.toRuleSetInfo();

        assertEquals("set", info.getName());
        assertEquals("drop", info.getActionType());
        assertTrue(info.isEnableDefaultLog());
        assertEquals(1, info.getRules().size());
        FirewallRuleTO to = info.getRules().get(0);
        assertEquals("r1", to.getRuleUuid());
        assertEquals(1001, to.getRuleNumber());
        assertEquals("accept", to.getAction());
        assertEquals("enable", to.getState());
        // The protocol goes out in lower case, and ProtocolType.getByName maps it back to TCP_UDP.
        assertEquals("tcp_udp", to.getProtocol());
        assertEquals(ProtocolType.TCP_UDP, ProtocolType.getByName(to.getProtocol()));
        assertEquals("192.168.1.2", to.getSourceIp());
        assertEquals("22,80-90", to.getDestPort());
        // tcpFlag is sent as tcp, and icmpTypeName is sent as icmp.
        assertEquals("SYN", to.getTcp());
        assertEquals("echo-reply", to.getIcmp());
        assertEquals("new,established", to.getAllowStates());
        assertTrue(to.isEnableLog());
        assertFalse(to.isDefault());
    }

    @Test
    public void ruleSetWithoutAppliedRulesSendsNone() {
        VpcFirewallRuleSetVO set = new VpcFirewallRuleSetVO();
        set.setRules(Arrays.asList(rule("r0", 1001, false)));

        // With no applied rule, the list is empty rather than null.
        assertTrue(set.toRuleSetInfo().getRules().isEmpty());
    }
}
