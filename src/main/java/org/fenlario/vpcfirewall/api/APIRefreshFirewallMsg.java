/*
 * Declares the PUT action that refreshes one VPC firewall, named by the uuid in its path and
 * answered with APIRefreshFirewallEvent.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

@RestRequest(
        path = "/vpcfirewalls/refresh/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIRefreshFirewallEvent.class,
        isAction = true
)
public class APIRefreshFirewallMsg extends APIMessage implements VpcFirewallMessage {
    /**
     * The uuid must be non-empty and is declared as a VpcFirewallVO resource.
     */
    @APIParam(resourceType = VpcFirewallVO.class, nonempty = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Exposes the same uuid through the VpcFirewallMessage interface, so code that works on that
     * interface gets the firewall uuid without knowing this class.
     */
    @Override
    public String getVpcFirewallUuid() {
        return uuid;
    }

    public static APIRefreshFirewallMsg __example__() {
        APIRefreshFirewallMsg msg = new APIRefreshFirewallMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
