/*
 * Synchronous request that checks firewall rules supplied as text; its reply type is
 * APICheckFirewallRuleConfigFileReply. The caller sends only ruleInfo, which in the example is a
 * JSON array of rule objects. The hidden list of rule entities gives handling code a place to keep
 * parsed rules on the message.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

@RestRequest(
        path = "/vpcfirewalls/rules/from-file/check",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICheckFirewallRuleConfigFileReply.class
)
public class APICheckFirewallRuleConfigFileMsg extends APISyncCallMessage {

    /**
     * Must be nonempty. The sample objects hold a rule number, action, states, protocol, TCP flag,
     * ICMP type, ports, addresses, description and state.
     */
    @APIParam(nonempty = true)
    private String ruleInfo;

    /**
     * Hidden from the API and null until set.
     */
    @APINoSee
    private List<VpcFirewallRuleVO> vpcFirewallRuleVOS;

    public String getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(String ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    public List<VpcFirewallRuleVO> getVpcFirewallRuleVOS() {
        return vpcFirewallRuleVOS;
    }

    public void setVpcFirewallRuleVOS(List<VpcFirewallRuleVO> vpcFirewallRuleVOS) {
        this.vpcFirewallRuleVOS = vpcFirewallRuleVOS;
    }

    public static APICheckFirewallRuleConfigFileMsg __example__() {
        APICheckFirewallRuleConfigFileMsg msg = new APICheckFirewallRuleConfigFileMsg();
        // The sample is a single ICMP rule in the disabled state, with null port, TCP-flag and
        // description fields.
        msg.setRuleInfo("[{\"ruleNumber\":1004,\"action\":\"accept\",\"allowStates\":\"new,established,invalid," +
                "related\",\"protocol\":\"ICMP\",\"tcpFlag\":null,\"icmpTypeName\":\"echo-reply\",\"sourcePort\":null," +
                "\"destPort\":null,\"sourceIp\":\"192.168.0.41\",\"destIp\":\"192.168.0.50\",\"description\":null," +
                "\"state\":\"disable\"}]");
        return msg;
    }

}
