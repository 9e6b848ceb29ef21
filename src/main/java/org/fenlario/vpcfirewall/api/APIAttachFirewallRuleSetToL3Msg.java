/*
 * Request to bind a firewall rule set to an L3 network for one traffic direction. It is posted to
 * a path built from the rule-set and network uuids, with the body under "params". It names the
 * firewall, the network, the direction and the rule set. The rule-set uuid also serves the
 * VpcFirewallRuleSetMessage interface.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l3.L3NetworkEO;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

@RestRequest(
        path = "/vpcfirewalls/ruleSets/{ruleSetUuid}/l3networks/{l3Uuid}",
        method = HttpMethod.POST,
        responseClass = APIAttachFirewallRuleSetToL3Event.class,
        parameterName = "params"
)
public class APIAttachFirewallRuleSetToL3Msg extends APIMessage implements VpcFirewallRuleSetMessage {

    /**
     * The firewall uuid is nonempty and checked against its resource type; it is not part of the
     * path.
     */
    @APIParam(resourceType = VpcFirewallVO.class, nonempty = true)
    private String vpcFirewallUuid;

    @APIParam(resourceType = L3NetworkEO.class, nonempty = true)
    private String l3Uuid;

    /**
     * Limited to "in" or "out"; the example fills it from PacketsForwardType.in, so the value is
     * the enum's name.
     */
    @APIParam(validValues = {"in", "out"})
    private String forward;

    /**
     * The rule-set uuid is nonempty and must name a rule-set resource; getRuleSetUuid returns it.
     */
    @APIParam(resourceType = VpcFirewallRuleSetVO.class, nonempty = true)
    private String ruleSetUuid;

    public void setVpcFirewallUuid(String vpcFirewallUuid) {
        this.vpcFirewallUuid = vpcFirewallUuid;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    public String getL3Uuid() {
        return l3Uuid;
    }

    public void setL3Uuid(String l3Uuid) {
        this.l3Uuid = l3Uuid;
    }

    public String getVpcFirewallUuid() {
        return vpcFirewallUuid;
    }

    public static APIAttachFirewallRuleSetToL3Msg __example__(){
        APIAttachFirewallRuleSetToL3Msg msg = new APIAttachFirewallRuleSetToL3Msg();
        msg.setVpcFirewallUuid(uuid());
        msg.setL3Uuid(uuid());
        msg.setRuleSetUuid(uuid());
        // The direction is sent as the enum's string form, not as the enum itself.
        msg.setForward(PacketsForwardType.in.toString());
        return msg;
    }

    @Override
    public String getRuleSetUuid() {
        return ruleSetUuid;
    }
}
