/*
 * Request to delete a firewall rule set by uuid, sent as DELETE /vpcfirewalls/ruleSets/{uuid} and
 * answered with APIDeleteFirewallRuleSetEvent. Through VpcFirewallRuleSetMessage it reports its
 * own uuid as the rule set it concerns.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;

@RestRequest(
        path = "/vpcfirewalls/ruleSets/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteFirewallRuleSetEvent.class
)
public class APIDeleteFirewallRuleSetMsg extends APIDeleteMessage implements VpcFirewallRuleSetMessage {

    /**
     * Nonempty uuid checked against VpcFirewallRuleSetVO, with successIfResourceNotExisting set.
     */
    @APIParam(
            resourceType = VpcFirewallRuleSetVO.class,
            successIfResourceNotExisting = true,
            nonempty = true
    )
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteFirewallRuleSetMsg __example__(){
        APIDeleteFirewallRuleSetMsg msg = new APIDeleteFirewallRuleSetMsg();
        msg.setUuid(uuid());
        msg.setUuid(uuid());
        return msg;
    }

    /**
     * The deleted resource is the rule set itself, so the same uuid is returned.
     */
    @Override
    public String getRuleSetUuid() {
        return uuid;
    }
}
