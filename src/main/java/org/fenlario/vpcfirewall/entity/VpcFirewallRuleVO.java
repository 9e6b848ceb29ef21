package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;

/**
 * One rule of a rule set. The flags track a rule through a staged change: a rule that is not
 * applied has not reached the router yet, and an expired one is removed from it when the rule set
 * changes are applied.
 */
@Entity
@Table
public class VpcFirewallRuleVO extends ResourceVO implements ToInventory, OwnedByAccount {
    // Removing the rule set removes its rules with it.
    @Column
    @ForeignKey(parentEntityClass = VpcFirewallRuleSetVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String ruleSetUuid;

    @Column
    @Enumerated(EnumType.STRING)
    private ActionType action;

    // Null matches every protocol.
    @Column
    @Enumerated(EnumType.STRING)
    private ProtocolType protocol;

    @Column
    private String destPort;

    @Column
    private String sourcePort;

    // Up to 2048 characters, as the API allows for IP lists.
    @Column(length = 2048)
    private String sourceIp;

    @Column(length = 2048)
    private String destIp;

    // A primitive, so rule numbers compare by value wherever they are tested with ==.
    @Column
    private int ruleNumber;

    @Column
    private String allowStates;

    @Column
    private String tcpFlag;

    @Column
    private String icmpTypeName;

    @Column
    private boolean enableLog;

    @Column
    @Enumerated(EnumType.STRING)
    private FirewallRuleState state;

    @Column
    private boolean isDefault;

    @Column
    private boolean isApplied;

    @Column
    private boolean expired;

    @Column(length = 2048)
    private String description;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    // Transient, as on the rule set: neither stored nor loaded, null unless a caller sets it.
    @Transient
    private String accountUuid;

    // Clears lastOpDate before every update, like the other firewall tables.
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    /**
     * The rule as the router takes it. Enums are sent by name, the protocol in lower case; the
     * description and the staging flags stay here.
     */
    public FirewallRuleTO toRuleTO() {
        FirewallRuleTO to = new FirewallRuleTO();
        to.setRuleUuid(getUuid());
        to.setRuleNumber(ruleNumber);
        to.setAction(action == null ? null : action.toString());
        to.setProtocol(protocol == null ? null : protocol.toString().toLowerCase());
        to.setSourceIp(sourceIp);
        to.setDestIp(destIp);
        to.setSourcePort(sourcePort);
        to.setDestPort(destPort);
        to.setAllowStates(allowStates);
        to.setTcp(tcpFlag);
        to.setIcmp(icmpTypeName);
        to.setState(state == null ? null : state.toString());
        to.setEnableLog(enableLog);
        to.setDefault(isDefault);
        return to;
    }

    /**
     * Two rules are equal when the router would enforce them the same way in the same rule set:
     * same number, match fields, action, state and log flag. The uuid, description, default,
     * applied and expired flags, dates and account are not compared, so a rule update that changes
     * only the description finds the rule unchanged.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VpcFirewallRuleVO)) {
            return false;
        }
        VpcFirewallRuleVO that = (VpcFirewallRuleVO) o;
        return ruleNumber == that.ruleNumber
                && enableLog == that.enableLog
                && Objects.equals(ruleSetUuid, that.ruleSetUuid)
                && action == that.action
                && protocol == that.protocol
                && Objects.equals(destPort, that.destPort)
                && Objects.equals(sourcePort, that.sourcePort)
                && Objects.equals(sourceIp, that.sourceIp)
                && Objects.equals(destIp, that.destIp)
                && Objects.equals(allowStates, that.allowStates)
                && Objects.equals(tcpFlag, that.tcpFlag)
                && Objects.equals(icmpTypeName, that.icmpTypeName)
                && state == that.state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ruleSetUuid, ruleNumber, action, protocol, destPort, sourcePort, sourceIp, destIp,
                allowStates, tcpFlag, icmpTypeName, enableLog, state);
    }

    public String getRuleSetUuid() {
        return ruleSetUuid;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    public ActionType getAction() {
        return action;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public ProtocolType getProtocol() {
        return protocol;
    }

    public void setProtocol(ProtocolType protocol) {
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

    public int getRuleNumber() {
        return ruleNumber;
    }

    public void setRuleNumber(int ruleNumber) {
        this.ruleNumber = ruleNumber;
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

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public FirewallRuleState getState() {
        return state;
    }

    public void setState(FirewallRuleState state) {
        this.state = state;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public void setApplied(boolean applied) {
        isApplied = applied;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    @Override
    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
