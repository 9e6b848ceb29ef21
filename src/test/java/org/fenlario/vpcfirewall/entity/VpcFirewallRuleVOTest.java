/*
 * Checks VpcFirewallRuleVO equality the way an update uses it. A copy of the stored rule under a
 * new uuid, marked unapplied, still equals the stored rule when only the description changes. It
 * stops being equal once the destination port, action, rule number or state changes.
 */
package org.fenlario.vpcfirewall.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.fenlario.utils.ObjectUtils;
import org.junit.Test;

public class VpcFirewallRuleVOTest {
    private static VpcFirewallRuleVO stored() {
        VpcFirewallRuleVO vo = new VpcFirewallRuleVO();
        vo.setUuid("old");
        vo.setRuleSetUuid("rs");
        vo.setRuleNumber(1001);
        vo.setAction(ActionType.accept);
        vo.setProtocol(ProtocolType.TCP);
        vo.setDestPort("22");
        vo.setState(FirewallRuleState.enable);
        vo.setDescription("old text");
        vo.setApplied(true);
        return vo;
    }

    // The update copies the stored rule under a new uuid, unapplied, with the message's fields.
    private static VpcFirewallRuleVO updated(VpcFirewallRuleVO old) {
        VpcFirewallRuleVO vo = ObjectUtils.newAndCopy(old, VpcFirewallRuleVO.class);
        vo.setUuid("new");
        vo.setApplied(false);
        return vo;
    }

    @Test
    public void descriptionOnlyChangeKeepsTheRuleEqual() {
        VpcFirewallRuleVO old = stored();
        VpcFirewallRuleVO newest = updated(old);
        newest.setDescription("new text");

        // The two rules are equal although uuid, applied and description all differ, and their
        // hash codes match as well, so hash-based collections treat them as one rule.
        assertEquals(old, newest);
        assertEquals(old.hashCode(), newest.hashCode());
    }

    @Test
    public void changedMatchOrActionMakesANewRule() {
        VpcFirewallRuleVO old = stored();

        // Each case changes one matched field on a fresh copy, so every inequality comes from that
        // field alone.
        VpcFirewallRuleVO port = updated(old);
        port.setDestPort("23");
        assertNotEquals(old, port);

        VpcFirewallRuleVO action = updated(old);
        action.setAction(ActionType.drop);
        assertNotEquals(old, action);

        VpcFirewallRuleVO number = updated(old);
        number.setRuleNumber(1002);
        assertNotEquals(old, number);

        VpcFirewallRuleVO state = updated(old);
        state.setState(FirewallRuleState.disable);
        assertNotEquals(old, state);
    }
}
