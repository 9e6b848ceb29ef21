/*
 * Request message that edits one IP set template through an action PUT on the template's uuid,
 * answered by APIUpdateFirewallIpSetTemplateEvent. Only uuid is required. Name, type and the two
 * values are optional and have the same length and value limits as the create message. Unlike the
 * create message, it implements no auditor and declares no tag resource type.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.IpSetType;
import org.fenlario.vpcfirewall.entity.VpcFirewallIpSetTemplateVO;

/**
 * Updates an IP set template in place. A field left out keeps its stored value.
 */
@RestRequest(
        path = "/vpcfirewalls/ipset/template/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateFirewallIpSetTemplateEvent.class,
        isAction = true
)
public class APIUpdateFirewallIpSetTemplateMsg extends APIMessage {
    /**
     * Must be non-empty and must name a VpcFirewallIpSetTemplateVO. It shares its name with the
     * {uuid} placeholder of the path.
     */
    @APIParam(resourceType = VpcFirewallIpSetTemplateVO.class, nonempty = true)
    private String uuid;
    @APIParam(required = false, maxLength = 255)
    private String name;
    /**
     * When given, the values in the same request are checked as this type.
     */
    @APIParam(required = false, validValues = {"ip", "port"})
    private IpSetType type;
    /**
     * 2048 characters is the column length of VpcFirewallIpSetTemplateVO.sourceValue and
     * destValue.
     */
    @APIParam(required = false, maxLength = 2048)
    private String sourceValue;
    @APIParam(required = false, maxLength = 2048)
    private String destValue;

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

    /**
     * The sample leaves sourceValue null to show a partial update that sets only name, type and
     * destValue.
     */
    public static APIUpdateFirewallIpSetTemplateMsg __example__() {
        APIUpdateFirewallIpSetTemplateMsg msg = new APIUpdateFirewallIpSetTemplateMsg();
        msg.setUuid(uuid());
        msg.setName("ipset-template");
        msg.setType(IpSetType.ip);
        msg.setDestValue("192.168.1.1,10.0.0.1/24");
        return msg;
    }
}
