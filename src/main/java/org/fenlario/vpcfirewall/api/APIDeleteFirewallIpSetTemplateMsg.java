/*
 * Request to delete one IP set template by uuid, sent as DELETE
 * /vpcfirewalls/ipset/templates/{uuid}. The response is APIDeleteFirewallIpSetTemplateEvent.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.VpcFirewallIpSetTemplateVO;

@RestRequest(
        path = "/vpcfirewalls/ipset/templates/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteFirewallIpSetTemplateEvent.class
)
public class APIDeleteFirewallIpSetTemplateMsg extends APIDeleteMessage {

    /**
     * The uuid is capped at 32 characters and checked against VpcFirewallIpSetTemplateVO, with
     * successIfResourceNotExisting set for a template that is already gone.
     */
    @APIParam(
            maxLength = 32, successIfResourceNotExisting = true, resourceType = VpcFirewallIpSetTemplateVO.class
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
    public static APIDeleteFirewallIpSetTemplateMsg __example__(){
        APIDeleteFirewallIpSetTemplateMsg msg = new APIDeleteFirewallIpSetTemplateMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
