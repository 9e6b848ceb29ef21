/*
 * Request to delete one firewall rule template by uuid, sent as DELETE
 * /vpcfirewalls/rules/templates/{uuid} and answered with APIDeleteFirewallRuleTemplateEvent.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateVO;

@RestRequest(
        path = "/vpcfirewalls/rules/templates/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteFirewallRuleTemplateEvent.class
)
public class APIDeleteFirewallRuleTemplateMsg extends APIDeleteMessage {

    /**
     * The uuid is capped at 32 characters and checked against VpcFirewallRuleTemplateVO, with
     * successIfResourceNotExisting set for a missing template.
     */
    @APIParam(
            maxLength = 32, successIfResourceNotExisting = true, resourceType = VpcFirewallRuleTemplateVO.class
    )
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Sample request with a generated template uuid.
     */
    public static APIDeleteFirewallRuleTemplateMsg __example__(){
        APIDeleteFirewallRuleTemplateMsg msg = new APIDeleteFirewallRuleTemplateMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
