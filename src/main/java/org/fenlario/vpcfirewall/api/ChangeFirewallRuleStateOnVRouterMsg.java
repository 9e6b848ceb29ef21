/*
 * Internal request to switch one firewall rule on a virtual router to a new FirewallRuleState. The
 * rule set uuid comes from the ref to the L3 network, not from a field of its own.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;

public class ChangeFirewallRuleStateOnVRouterMsg extends NeedReplyMessage implements VpcFirewallRuleSetMessage {
    private String ruleUuid;
    private VpcFirewallRuleSetL3RefVO refVO;
    private String vpcUuid;
    private FirewallRuleState state;

    public VpcFirewallRuleSetL3RefVO getRefVO() {
        return refVO;
    }

    public void setRefVO(VpcFirewallRuleSetL3RefVO refVO) {
        this.refVO = refVO;
    }

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public String getRuleUuid() {
        return ruleUuid;
    }

    public void setRuleUuid(String ruleUuid) {
        this.ruleUuid = ruleUuid;
    }

    public FirewallRuleState getState() {
        return state;
    }

    public void setState(FirewallRuleState state) {
        this.state = state;
    }

    /**
     * Reads through refVO, so setRefVO must be called before anything asks for the rule set uuid,
     * or a NullPointerException follows.
     */
    @Override
    public String getRuleSetUuid() {
        return refVO.getRuleSetUuid();
    }
}
