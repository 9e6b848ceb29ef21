/*
 * Request to switch one firewall rule between enable and disable, sent as a PUT action on the
 * rule's path. The caller supplies only the rule uuid and the target state. The rule-set uuid is
 * hidden from the API and has a public setter; getRuleSetUuid returns whatever value has been set.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

@RestRequest(
        path = "/vpcfirewalls/rules/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIChangeFirewallRuleStateEvent.class,
        isAction = true
)
public class APIChangeFirewallRuleStateMsg extends APIMessage implements VpcFirewallRuleSetMessage {

    @APIParam(resourceType = VpcFirewallRuleVO.class, nonempty = true)
    private String uuid;

    /**
     * Limited to "enable" or "disable"; the example uses the name of FirewallRuleState.disable.
     */
    @APIParam(validValues = {"enable", "disable"})
    private String state;

    /**
     * Hidden from API users and null until set, so getRuleSetUuid returns null on a fresh message.
     */
    @APINoSee
    private String ruleSetUuid;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIChangeFirewallRuleStateMsg __example__(){
        APIChangeFirewallRuleStateMsg msg = new APIChangeFirewallRuleStateMsg();
        msg.setState(FirewallRuleState.disable.toString());
        msg.setUuid(uuid());
        return msg;
    }

    /**
     * Unlike the other rule-set messages, this value is not the request's uuid, because here the
     * uuid names a rule.
     */
    @Override
    public String getRuleSetUuid() {
        return ruleSetUuid;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }


}
