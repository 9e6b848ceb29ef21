/*
 * Request to detach a firewall rule set from an L3 network in one direction. It is sent as POST to
 * a path holding the L3 and rule-set uuids, with the other fields under "params". Four values
 * identify the binding: the firewall, the L3 network, the rule set and the direction. Through
 * VpcFirewallRuleSetMessage it exposes the rule set it concerns, and __example__ fills all four
 * fields.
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
        path = "/vpcfirewalls/l3networks/{l3Uuid}/ruleSets/{ruleSetUuid}",
        method = HttpMethod.POST,
        responseClass = APIDetachFirewallRuleSetFromL3Event.class,
        parameterName = "params"
)
public class APIDetachFirewallRuleSetFromL3Msg extends APIMessage implements VpcFirewallRuleSetMessage {

    /**
     * Nonempty firewall uuid checked against VpcFirewallVO.
     */
    @APIParam(resourceType = VpcFirewallVO.class, nonempty = true)
    private String vpcFirewallUuid;
    /**
     * Checked against L3NetworkEO rather than L3NetworkVO.
     */
    @APIParam(resourceType = L3NetworkEO.class, nonempty = true)
    private String l3Uuid;
    /**
     * Kept as a plain string limited to "in" or "out"; any other value is rejected, so this must
     * stay in step with the names in PacketsForwardType.
     */
    @APIParam(validValues = {"in", "out"})
    private String forward;
    /**
     * Nonempty uuid checked against VpcFirewallRuleSetVO; it is also the value getRuleSetUuid
     * returns.
     */
    @APIParam(resourceType = VpcFirewallRuleSetVO.class, nonempty = true)
    private String ruleSetUuid;

    @Override
    public String getRuleSetUuid() {
        return ruleSetUuid;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    public void setVpcFirewallUuid(String vpcFirewallUuid) {
        this.vpcFirewallUuid = vpcFirewallUuid;
    }

    public String getL3Uuid() {
        return l3Uuid;
    }

    public void setL3Uuid(String l3Uuid) {
        this.l3Uuid = l3Uuid;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getVpcFirewallUuid() {
        return vpcFirewallUuid;
    }

    public static APIDetachFirewallRuleSetFromL3Msg __example__(){
        APIDetachFirewallRuleSetFromL3Msg msg = new APIDetachFirewallRuleSetFromL3Msg();
        // The direction is given as the string form of PacketsForwardType.in so that it matches
        // the validValues list.
        msg.setForward(PacketsForwardType.in.toString());
        msg.setL3Uuid(uuid());
        msg.setVpcFirewallUuid(uuid());
        msg.setRuleSetUuid(uuid());
        return msg;
    }
}
