/*
 * Request message for POST /vpcfirewalls/ruleSets that creates a named rule set with an optional
 * action type and description, answered by APICreateFirewallRuleSetEvent. Its audit hook takes the
 * uuid from the reply inventory and records the outcome against VpcFirewallRuleSetVO.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.other.APIAuditor;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.tag.TagResourceType;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;

@TagResourceType(VpcFirewallRuleSetVO.class)
@RestRequest(
        path = "/vpcfirewalls/ruleSets",
        method = HttpMethod.POST,
        responseClass = APICreateFirewallRuleSetEvent.class,
        parameterName = "params"
)
public class APICreateFirewallRuleSetMsg extends APICreateMessage implements APIAuditor {
    /**
     * The only field without required = false, so a name must be supplied.
     */
    @APIParam
    private String name;
    /**
     * Optional; when it is given, it must be drop, accept or reject.
     */
    @APIParam(required = false, validValues = {"drop", "accept", "reject"})
    private String actionType;
    @APIParam(required = false)
    private String description;

    /**
     * On success the audited uuid is that of the created rule set; on failure it is an empty
     * string.
     */
    @Override
    public Result audit(APIMessage msg, APIEvent rsp) {
        return new Result(rsp.isSuccess() ? ((APICreateFirewallRuleSetEvent) rsp).getInventory().getUuid() : "",
                VpcFirewallRuleSetVO.class);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sample request for a drop rule set that sets all three fields.
     */
    public static APICreateFirewallRuleSetMsg __example__() {
        APICreateFirewallRuleSetMsg msg = new APICreateFirewallRuleSetMsg();
        msg.setActionType(ActionType.drop.toString());
        msg.setDescription("example-des");
        msg.setName("name");

        return msg;
    }
}
