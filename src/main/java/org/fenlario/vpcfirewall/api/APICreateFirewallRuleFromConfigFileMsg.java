/*
 * Request message for POST /vpcfirewalls/rules/from-file that takes the rules as one JSON text in
 * ruleInfo and is answered by APICreateFirewallRuleFromConfigFileEvent. A second field can hold
 * rule entities next to that text. The audit hook reads a rule set uuid from the reply list and
 * records the action against VpcFirewallRuleSetVO.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.other.APIAuditor;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

@RestRequest(
        path = "/vpcfirewalls/rules/from-file",
        method = HttpMethod.POST,
        responseClass = APICreateFirewallRuleFromConfigFileEvent.class,
        parameterName = "params"
)
public class APICreateFirewallRuleFromConfigFileMsg extends APICreateMessage implements APIAuditor{
    /**
     * Must be non-empty; the example is a JSON array of rule objects, each naming its rule set by
     * uuid.
     */
    @APIParam(nonempty = true)
    private String ruleInfo;

    /**
     * Has no APIParam annotation, so it is not a declared request parameter; its getter and setter
     * let other code attach rule entities to the message.
     */
    @APINoSee
    private List<VpcFirewallRuleVO> vpcFirewallRuleVOS;

    public String getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(String ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    /**
     * On success the audited uuid comes from the first rule set in the reply list; on failure it
     * is an empty string.
     */
    @Override
    public Result audit(APIMessage msg, APIEvent rsp) {
        return new Result(rsp.isSuccess() ? ((APICreateFirewallRuleFromConfigFileEvent) rsp).getInventory().get(0).getUuid() : "",
                VpcFirewallRuleSetVO.class);
    }

    public List<VpcFirewallRuleVO> getVpcFirewallRuleVOS() {
        return vpcFirewallRuleVOS;
    }

    public void setVpcFirewallRuleVOS(List<VpcFirewallRuleVO> vpcFirewallRuleVOS) {
        this.vpcFirewallRuleVOS = vpcFirewallRuleVOS;
    }

    public static APICreateFirewallRuleFromConfigFileMsg __example__() {
        APICreateFirewallRuleFromConfigFileMsg msg = new APICreateFirewallRuleFromConfigFileMsg();
        msg.setRuleInfo("[{\"ruleNumber\":2011,\"action\":\"accept\",\"allowStates\":\"new,new,established,invalid,related\",\"protocol\":\"ICMP\",\"tcpFlag\":null,\"icmpTypeName\":null,\"sourcePort\":null,\"destPort\":null,\"sourceIp\":\"192.168.0.41\",\"destIp\":\"192.168.0.50\",\"description\":null,\"state\":\"disable\", \"ruleSetUuid\": \"ff03a22928ad4ccf87d9ca017055bc00\"}]");
        return msg;
    }
}
