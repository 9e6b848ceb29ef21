/*
 * Carries one rule set update: the uuid must be non-empty and name an existing rule set, while the
 * name, description and default action are each optional and unchecked against one another.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;

/**
 * Renames a rule set, changes its description, or, for a system default rule set only, its
 * default action, which is pushed to the router.
 */
@RestRequest(
        path = "/vpcfirewalls/ruleSets/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateFirewallRuleSetEvent.class,
        isAction = true
)
public class APIUpdateFirewallRuleSetMsg extends APIMessage implements VpcFirewallRuleSetMessage {
    /**
     * The same value is what getRuleSetUuid returns, so the rule set being targeted and the rule
     * set being changed cannot differ.
     */
    @APIParam(resourceType = VpcFirewallRuleSetVO.class, nonempty = true)
    private String uuid;
    @APIParam(required = false, maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * Kept as a plain String rather than ActionType, so only the validValues list checks it; it
     * must match a constant name exactly, in lower case.
     */
    @APIParam(required = false, validValues = {"drop", "accept", "reject"})
    private String actionType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * The rule set being updated is the one this message targets.
     */
    @Override
    public String getRuleSetUuid() {
        return uuid;
    }

    public static APIUpdateFirewallRuleSetMsg __example__() {
        APIUpdateFirewallRuleSetMsg msg = new APIUpdateFirewallRuleSetMsg();
        msg.setUuid(uuid());
        msg.setName("name");
        msg.setDescription("example-des");
        // An enum's toString gives its constant name, here "drop", which is one of the three
        // values actionType accepts.
        msg.setActionType(ActionType.drop.toString());
        return msg;
    }
}
