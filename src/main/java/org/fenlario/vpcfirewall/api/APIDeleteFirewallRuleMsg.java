/*
 * Request to delete one firewall rule, sent as DELETE /vpcfirewalls/rules/{uuid}. Through
 * VpcFirewallRuleSetMessage it exposes the rule set the rule belongs to. That rule-set uuid is a
 * hidden field the client does not send, so it stays null until something calls the setter.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

@RestRequest(
        path = "/vpcfirewalls/rules/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteFirewallRuleEvent.class
)
public class APIDeleteFirewallRuleMsg extends APIDeleteMessage implements VpcFirewallRuleSetMessage {

    /**
     * The rule uuid is capped at 32 characters and checked against VpcFirewallRuleVO, with
     * successIfResourceNotExisting set.
     */
    @APIParam(
            maxLength = 32,
            successIfResourceNotExisting = true,
            resourceType = VpcFirewallRuleVO.class
    )
    private String uuid;

    /**
     * Marked APINoSee and carries no APIParam, so it is not part of the client's request and must
     * be filled through setRuleSetUuid.
     */
    @APINoSee
    private String ruleSetUuid;

    /**
     * Returns null if setRuleSetUuid has not been called.
     */
    @Override
    public String getRuleSetUuid() {
        return ruleSetUuid;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The sample sets only the rule uuid; ruleSetUuid stays null.
     */
    public static APIDeleteFirewallRuleMsg __example__(){
        APIDeleteFirewallRuleMsg msg = new APIDeleteFirewallRuleMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
