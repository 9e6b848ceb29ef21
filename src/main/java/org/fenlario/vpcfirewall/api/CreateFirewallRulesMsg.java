/*
 * Internal request carrying a batch of rule entities to create under one rule set, which it names
 * by a stored uuid.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

public class CreateFirewallRulesMsg extends NeedReplyMessage implements VpcFirewallRuleSetMessage {
    private String ruleSetUuid;
    private List<VpcFirewallRuleVO> vpcFirewallRules;

    public List<VpcFirewallRuleVO> getVpcFirewallRules() {
        return vpcFirewallRules;
    }

    public void setVpcFirewallRules(List<VpcFirewallRuleVO> vpcFirewallRules) {
        this.vpcFirewallRules = vpcFirewallRules;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    /**
     * Unlike the router messages, this uuid is set directly and does not depend on a ref object.
     */
    @Override
    public String getRuleSetUuid() {
        return ruleSetUuid;
    }
}
