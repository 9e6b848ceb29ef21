/*
 * Declares the PUT action that updates one firewall rule inside a rule set, with the rule uuid in
 * the path and the answer sent as APIUpdateFirewallRuleEvent. Each field carries its own APIParam
 * limits: the two uuids are non-empty resource references, action and state are limited to fixed
 * value lists, ruleNumber is bounded by the user rule constants, and the match fields are optional
 * strings. Through VpcFirewallRuleSetMessage the message hands its rule set uuid to code that
 * works on that interface.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.VpcFirewallConstant;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

@RestRequest(
        path = "/vpcfirewalls/rules/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateFirewallRuleEvent.class,
        isAction = true
)
public class APIUpdateFirewallRuleMsg extends APIMessage implements VpcFirewallRuleSetMessage {
    /**
     * Rule set that holds the rule, non-empty and declared as a VpcFirewallRuleSetVO resource.
     */
    @APIParam(resourceType = VpcFirewallRuleSetVO.class, nonempty = true)
    private String ruleSetUuid;

    /**
     * Uuid of the rule itself, non-empty and declared as a VpcFirewallRuleVO resource.
     */
    @APIParam(resourceType = VpcFirewallRuleVO.class, nonempty = true)
    private String uuid;

    /**
     * Must be one of drop, reject or accept, and any other string fails the declared valid values.
     */
    @APIParam(validValues = {"drop", "reject", "accept"})
    private String action;

    /**
     * The match fields from here on are optional free-form strings with no format declared on
     * them, and a field left out stays null.
     */
    @APIParam(required = false)
    private String protocol;
    @APIParam(required = false)
    private String destPort;
    @APIParam(required = false)
    private String sourcePort;
    @APIParam(required = false)
    private String sourceIp;
    @APIParam(required = false)
    private String destIp;
    /**
     * allowStates holds several states in one comma-separated string, as in the sample.
     */
    @APIParam(required = false)
    private String allowStates;
    @APIParam(required = false)
    private String tcpFlag;
    @APIParam(required = false)
    private String icmpTypeName;
    /**
     * Boxed Integer limited to four characters and to the range from MIN_USER_RULE_NUMBRE to
     * MAX_USER_RULE_NUMBER.
     */
    @APIParam(maxLength = 4, numberRange = {VpcFirewallConstant.MIN_USER_RULE_NUMBRE, VpcFirewallConstant.MAX_USER_RULE_NUMBER})
    private Integer ruleNumber;

    /**
     * Primitive boolean, so when the caller leaves it out it reads as false, never null.
     */
    @APIParam(required = false)
    private boolean enableLog;

    /**
     * Limited to enable or disable.
     */
    @APIParam(validValues = {"enable", "disable"})
    private String state;

    /**
     * Optional text of at most 2048 characters.
     */
    @APIParam(maxLength = 2048, required = false)
    private String description;

    /**
     * Implements VpcFirewallRuleSetMessage, so code that handles that interface reads the rule set
     * uuid from here.
     */
    @Override
    public String getRuleSetUuid() {
        return ruleSetUuid;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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
     * Builds a sample update for rule number 1001 with every match field set; action and state
     * come from enum constants turned into strings, and enableLog stays at its default of false.
     */
    public static APIUpdateFirewallRuleMsg __example__() {
        APIUpdateFirewallRuleMsg msg = new APIUpdateFirewallRuleMsg();
        msg.setUuid(uuid());
        msg.setRuleSetUuid(uuid());
        msg.setRuleNumber(1001);
        msg.setAction(ActionType.accept.toString());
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
