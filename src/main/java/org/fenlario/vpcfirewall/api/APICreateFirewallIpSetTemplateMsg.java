package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.other.APIAuditor;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.tag.TagResourceType;
import org.fenlario.vpcfirewall.entity.IpSetType;
import org.fenlario.vpcfirewall.entity.VpcFirewallIpSetTemplateVO;

/**
 * Creates an IP set template. The manager handles it itself, so it names no firewall or rule set.
 */
@TagResourceType(VpcFirewallIpSetTemplateVO.class)
@RestRequest(
        path = "/vpcfirewalls/ipset/template",
        method = HttpMethod.POST,
        responseClass = APICreateFirewallIpSetTemplateEvent.class,
        parameterName = "params"
)
public class APICreateFirewallIpSetTemplateMsg extends APICreateMessage implements APIAuditor {
    /**
     * Required, at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Required: ip or port. It decides how the interceptor checks the two values.
     */
    @APIParam(validValues = {"ip", "port"})
    private IpSetType type;
    /**
     * Comma-separated IPs, ranges and CIDRs, or ports and port ranges, as the type says.
     */
    @APIParam(required = false, maxLength = 2048)
    private String sourceValue;
    @APIParam(required = false, maxLength = 2048)
    private String destValue;

    /**
     * Records the new template uuid on success and an empty uuid on failure.
     */
    @Override
    public Result audit(APIMessage msg, APIEvent rsp) {
        return new Result(rsp.isSuccess() ? ((APICreateFirewallIpSetTemplateEvent) rsp).getInventory().getUuid() : "",
                VpcFirewallIpSetTemplateVO.class);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IpSetType getType() {
        return type;
    }

    public void setType(IpSetType type) {
        this.type = type;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
    }

    public String getDestValue() {
        return destValue;
    }

    public void setDestValue(String destValue) {
        this.destValue = destValue;
    }

    public static APICreateFirewallIpSetTemplateMsg __example__() {
        APICreateFirewallIpSetTemplateMsg msg = new APICreateFirewallIpSetTemplateMsg();
        msg.setName("ipset-template");
        msg.setType(IpSetType.ip);
        msg.setSourceValue("192.168.1.2");
        msg.setDestValue("192.168.1.1,10.0.0.1/24");
        return msg;
    }
}
