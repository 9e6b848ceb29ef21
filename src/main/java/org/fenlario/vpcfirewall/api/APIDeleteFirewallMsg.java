/*
 * Request to delete a VPC firewall by uuid, sent as DELETE /vpcfirewalls/{uuid} and answered with
 * APIDeleteFirewallEvent. Through VpcFirewallMessage it also exposes which firewall it targets.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

@RestRequest(
        path = "/vpcfirewalls/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteFirewallEvent.class
)
public class APIDeleteFirewallMsg extends APIDeleteMessage implements VpcFirewallMessage {

    /**
     * Nonempty uuid checked against VpcFirewallVO, with successIfResourceNotExisting set for a
     * firewall that no longer exists.
     */
    @APIParam(
            resourceType = VpcFirewallVO.class,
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

    /**
     * The firewall being deleted is the target itself, so the uuid doubles as the firewall uuid.
     */
    @Override
    public String getVpcFirewallUuid() {
        return uuid;
    }

    public static APIDeleteFirewallMsg __example__(){
        APIDeleteFirewallMsg msg = new APIDeleteFirewallMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
