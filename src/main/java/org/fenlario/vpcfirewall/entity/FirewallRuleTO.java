/*
 * Flat carrier for one firewall rule sent to and from the router agent. RuleSetInfo.rules,
 * ApplyRuleSetChangesCmd's deleteRules and newRules, and ChangeFirewallRuleStateCmd.rule all hold
 * it. Its fields are strings, one int and two booleans, so it needs no enum handling when
 * serialized, and a name the code does not know arrives as plain text.
 */
package org.fenlario.vpcfirewall.entity;

/**
 * One rule as the router receives and reports it. Enums travel as their names, the protocol in
 * the router's lower case; a field left null is not matched on.
 */
public class FirewallRuleTO {
    private String ruleUuid;
    /**
     * User rules use 1001 to 2999 (VpcFirewallConstant's MIN_USER_RULE_NUMBRE and
     * MAX_USER_RULE_NUMBER), and any other number belongs to the router's default rules. Since
     * this is an int, an unset number reads as 0, which is outside the user range.
     */
    private int ruleNumber;
    private String action;
    /**
     * ProtocolType.getByName maps this back without regard to case, so "tcp_udp" gives TCP_UDP and
     * "all" gives null.
     */
    private String protocol;
    private String sourceIp;
    private String destIp;
    private String sourcePort;
    private String destPort;
    private String allowStates;
    private String tcp;
    private String icmp;
    private String state;
    private boolean enableLog;
    /**
     * Because the accessors are isDefault and setDefault, JavaBean tools see this as a property
     * named default, not isDefault.
     */
    private boolean isDefault;

    public String getRuleUuid() {
        return ruleUuid;
    }

    public void setRuleUuid(String ruleUuid) {
        this.ruleUuid = ruleUuid;
    }

    public int getRuleNumber() {
        return ruleNumber;
    }

    public void setRuleNumber(int ruleNumber) {
        this.ruleNumber = ruleNumber;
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

    public String getSourcePort() {
        return sourcePort;
    }

    public void setSourcePort(String sourcePort) {
        this.sourcePort = sourcePort;
    }

    public String getDestPort() {
        return destPort;
    }

    public void setDestPort(String destPort) {
        this.destPort = destPort;
    }

    public String getAllowStates() {
        return allowStates;
    }

    public void setAllowStates(String allowStates) {
        this.allowStates = allowStates;
    }

    public String getTcp() {
        return tcp;
    }

    public void setTcp(String tcp) {
        this.tcp = tcp;
    }

    public String getIcmp() {
        return icmp;
    }

    public void setIcmp(String icmp) {
        this.icmp = icmp;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
