/*
 * Request message that asks for a new VPC firewall on a given router VM, sent as POST
 * /vpcfirewalls with its fields under "params". It carries the router uuid, a name and an optional
 * description, and it is tagged with the VpcFirewallVO resource type. After the call completes,
 * the audit method reads the new firewall's uuid from the response event so the operation is
 * recorded against VpcFirewallVO. __example__ builds a filled-in sample request.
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
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

@TagResourceType(VpcFirewallVO.class)
@RestRequest(
        path = "/vpcfirewalls",
        method = HttpMethod.POST,
        responseClass = APICreateVpcFirewallEvent.class,
        parameterName = "params"
)
public class APICreateVpcFirewallMsg extends APICreateMessage implements APIAuditor {

    /**
     * The router uuid is checked against VirtualRouterVmVO records and must be nonempty; it names
     * the router, not an existing firewall.
     */
    @APIParam(resourceType = VirtualRouterVmVO.class, nonempty = true)
    private String vpcUuid;
    @APIParam(required = false)
    private String description;
    /**
     * Names longer than 255 characters are rejected.
     */
    @APIParam(maxLength = 255)
    private String name;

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

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    @Override
    public APIAuditor.Result audit(APIMessage msg, APIEvent rsp){
        // On success rsp must be an APICreateVpcFirewallEvent, or the cast fails; on failure no
        // inventory exists, so an empty uuid is reported instead.
        return new APIAuditor.Result(rsp.isSuccess() ? ((APICreateVpcFirewallEvent)rsp).getInventory().getUuid() : "", VpcFirewallVO.class);
    }

    /**
     * Sample request with a generated router uuid.
     */
    public static APICreateVpcFirewallMsg __example__(){
        APICreateVpcFirewallMsg msg = new APICreateVpcFirewallMsg();
        msg.setVpcUuid(uuid());
        msg.setName("example-name");
        msg.setDescription("example-des");
        return msg;
    }
}
