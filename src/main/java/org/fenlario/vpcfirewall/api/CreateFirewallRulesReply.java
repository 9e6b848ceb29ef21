package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.fenlario.header.message.MessageReply;

/**
 * Names the rule set and the uuids of the rules a CreateFirewallRulesMsg stored, so a failed
 * import can remove them again.
 */
public class CreateFirewallRulesReply extends MessageReply {
    private String ruleSetUuid;
    private List<String> ruleUuids;

    public String getRuleSetUuid() {
        return ruleSetUuid;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    public List<String> getRuleUuids() {
        return ruleUuids;
    }

    public void setRuleUuids(List<String> ruleUuids) {
        this.ruleUuids = ruleUuids;
    }
}
