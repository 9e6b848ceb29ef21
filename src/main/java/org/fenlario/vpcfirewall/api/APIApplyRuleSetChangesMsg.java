/*
 * Request to apply the pending changes of one firewall rule set, sent as a PUT action on that
 * set's path. Its response is APIApplyRuleSetChangesEvent, and the message is tagged with the
 * rule-set resource type.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.tag.TagResourceType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;

@TagResourceType(VpcFirewallRuleSetVO.class)
@RestRequest(
        path = "/vpcfirewalls/ruleSets/apply/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIApplyRuleSetChangesEvent.class,
        isAction = true
)
public class APIApplyRuleSetChangesMsg extends APIMessage implements VpcFirewallRuleSetMessage {

    /**
     * Must be nonempty and must name a resource of the rule-set type.
     */
    @APIParam(resourceType = VpcFirewallRuleSetVO.class, nonempty = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIApplyRuleSetChangesMsg __example__() {
        APIApplyRuleSetChangesMsg msg = new APIApplyRuleSetChangesMsg();
        msg.setUuid(uuid());
        return msg;
    }

    /**
     * The rule-set uuid is the message's own uuid, so code that handles any rule-set message reads
     * the same value.
     */
    @Override
    public String getRuleSetUuid() {
        return uuid;
    }

}
