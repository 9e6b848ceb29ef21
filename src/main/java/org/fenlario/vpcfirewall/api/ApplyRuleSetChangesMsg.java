/*
 * Internal request to apply pending changes of one rule set, found by its uuid; it expects a
 * reply.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.NeedReplyMessage;

public class ApplyRuleSetChangesMsg extends NeedReplyMessage implements VpcFirewallRuleSetMessage {
    private String ruleSetUuid;

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    @Override
    public String getRuleSetUuid() {
        return ruleSetUuid;
    }
}
