/*
 * Internal request, not an API message. As a NeedReplyMessage it expects a reply, and as a
 * VpcFirewallRuleSetMessage it names its rule set through getRuleSetUuid.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Removes several rules of one rule set, as the undo of a CreateFirewallRulesMsg.
 */
public class DeleteFirewallRulesMsg extends NeedReplyMessage implements VpcFirewallRuleSetMessage {
    private String ruleSetUuid;
    /**
     * Same type as CreateFirewallRulesReply.ruleUuids, so that list can be passed over as it is.
     */
    private List<String> ruleUuids;

    public List<String> getRuleUuids() {
        return ruleUuids;
    }

    public void setRuleUuids(List<String> ruleUuids) {
        this.ruleUuids = ruleUuids;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    @Override
    public String getRuleSetUuid() {
        return ruleSetUuid;
    }
}
