/*
 * Request message for POST /vpcfirewalls/rules/template that creates a firewall rule template,
 * answered by APICreateFirewallRuleTemplateEvent. It takes the same match and action fields as
 * APICreateFirewallRuleMsg, but it has no rule set uuid, it requires a name, and its state is
 * optional with a default of enable. APIParam annotations bound each field, and the audit hook
 * records the created template against VpcFirewallRuleTemplateVO.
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
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.VpcFirewallConstant;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateVO;

@TagResourceType(VpcFirewallRuleTemplateVO.class)
@RestRequest(
        path = "/vpcfirewalls/rules/template",
        method = HttpMethod.POST,
        responseClass = APICreateFirewallRuleTemplateEvent.class,
        parameterName = "params"
)
public class APICreateFirewallRuleTemplateMsg extends APICreateMessage implements APIAuditor {
    /**
     * Required, and limited to drop, reject or accept.
     */
    @APIParam(validValues = {"drop", "reject", "accept"})
    private String action;
    @APIParam(required = false)
    private String protocol;
    /**
     * Required and at most 255 characters; the rule message has no matching field.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(required = false)
    private String destPort;
    @APIParam(required = false)
    private String sourcePort;
    /**
     * Address texts are each capped at 2048 characters, as in the rule message.
     */
    @APIParam(required = false, maxLength = 2048)
    private String sourceIp;
    @APIParam(required = false, maxLength = 2048)
    private String destIp;
    /**
     * Comma-separated connection states, for example invalid,new.
     */
    @APIParam(required = false)
    private String allowStates;
    @APIParam(required = false)
    private String tcpFlag;
    @APIParam(required = false)
    private String icmpTypeName;
    /**
     * At most four characters and within MIN_USER_RULE_NUMBRE to MAX_USER_RULE_NUMBER, the same
     * bounds used for a rule number.
     */
    @APIParam(maxLength = 4, numberRange = {VpcFirewallConstant.MIN_USER_RULE_NUMBRE, VpcFirewallConstant.MAX_USER_RULE_NUMBER})
    private Integer ruleNumber;
    /**
     * A primitive boolean, so it is false unless the client sends true.
     */
    @APIParam(required = false)
    private boolean enableLog;
    /**
     * Optional. The field initializer makes it enable when the client leaves it out, and any value
     * that is given must be enable or disable.
     */
    @APIParam(required = false, validValues = {"enable", "disable"})
    private String state = "enable";
    @APIParam(maxLength = 2048, required = false)
    private String description;

    /**
     * Returns the created template's uuid on success and an empty string on failure, tagged with
     * VpcFirewallRuleTemplateVO.
     */
    @Override
    public APIAuditor.Result audit(APIMessage msg, APIEvent rsp) {
        return new APIAuditor.Result(rsp.isSuccess() ? ((APICreateFirewallRuleTemplateEvent) rsp).getInventory().getUuid() : "",
                VpcFirewallRuleTemplateVO.class);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getDestPort() {
        return destPort;
    }

    public void setDestPort(String destPort) {
        this.destPort = destPort;
    }

    public String getSourcePort() {
        return sourcePort;
    }

    public void setSourcePort(String sourcePort) {
        this.sourcePort = sourcePort;
    }

    public String getSourceIp() {
        return sourceIp;
    }

    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    public String getDestIp() {
        return destIp;
    }

    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    public String getAllowStates() {
        return allowStates;
    }

    public void setAllowStates(String allowStates) {
        this.allowStates = allowStates;
    }

    public String getTcpFlag() {
        return tcpFlag;
    }

    public void setTcpFlag(String tcpFlag) {
        this.tcpFlag = tcpFlag;
    }

    public String getIcmpTypeName() {
        return icmpTypeName;
    }

    public void setIcmpTypeName(String icmpTypeName) {
        this.icmpTypeName = icmpTypeName;
    }

    public Integer getRuleNumber() {
        return ruleNumber;
    }

    public void setRuleNumber(Integer ruleNumber) {
        this.ruleNumber = ruleNumber;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sample request named rule-template; it replaces the enable default with disable.
     */
    public static APICreateFirewallRuleTemplateMsg __example__() {
        APICreateFirewallRuleTemplateMsg msg = new APICreateFirewallRuleTemplateMsg();
        msg.setRuleNumber(1001);
        msg.setAction(ActionType.accept.toString());
        msg.setName("rule-template");
        msg.setAllowStates("invalid,new");
        msg.setDescription("example rule des");
        msg.setDestIp("192.168.1.1");
        msg.setDestPort("22");
        msg.setProtocol("tcp");
        msg.setSourceIp("192.168.1.2");
        msg.setSourcePort("22");
        msg.setTcpFlag("SYN");
        msg.setIcmpTypeName("echo-reply");
        msg.setState(FirewallRuleState.disable.toString());
        return msg;
    }
}
