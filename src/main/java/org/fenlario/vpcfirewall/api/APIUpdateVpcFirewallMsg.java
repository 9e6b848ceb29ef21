/*
 * Request message that changes the name or description of one firewall through an action PUT on
 * its uuid, answered by APIUpdateVpcFirewallEvent. Because it implements VpcFirewallMessage, it
 * also reports that uuid through getVpcFirewallUuid.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

/**
 * Renames a firewall or changes its description; nothing is sent to the router.
 */
@RestRequest(
        path = "/vpcfirewalls/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateVpcFirewallEvent.class,
        isAction = true
)
public class APIUpdateVpcFirewallMsg extends APIMessage implements VpcFirewallMessage {
    /**
     * Required, non-empty and must name a VpcFirewallVO. getVpcFirewallUuid returns this same
     * value.
     */
    @APIParam(resourceType = VpcFirewallVO.class, nonempty = true)
    private String uuid;
    /**
     * Optional, with the same 255 and 2048 character limits that the rule set update message uses
     * for name and description.
     */
    @APIParam(required = false, maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;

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

    /**
     * The firewall being updated is the one this message targets.
     */
    @Override
    public String getVpcFirewallUuid() {
        return uuid;
    }

    /**
     * The sample fills all three fields.
     */
    public static APIUpdateVpcFirewallMsg __example__() {
        APIUpdateVpcFirewallMsg msg = new APIUpdateVpcFirewallMsg();
        msg.setUuid(uuid());
        msg.setName("example-name");
        msg.setDescription("example-des");
        return msg;
    }
}
