/*
 * Maps a reusable firewall rule template to a database table through JPA: each @Column field
 * becomes a column, the three enum fields are stored by constant name, and preUpdate runs just
 * before each update is flushed. The uuid is inherited from ResourceVO, while accountUuid lives
 * only in memory and backs the OwnedByAccount getter. VpcFirewallRuleTemplateInventory.valueOf
 * reads these getters to build the API view, and VpcFirewallRuleTemplateVO_ exposes the columns to
 * criteria queries.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;

/**
 * A named rule kept for reuse. It has the fields of a rule but belongs to no rule set and never
 * reaches a router.
 */
@Entity
@Table
public class VpcFirewallRuleTemplateVO extends ResourceVO implements ToInventory, OwnedByAccount {
    @Column
    private String name;

    /**
     * EnumType.STRING stores the constant's name. Reordering ActionType constants keeps stored
     * rows valid, while renaming one leaves old rows naming a constant that no longer exists.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private ActionType action;

    @Column
    @Enumerated(EnumType.STRING)
    private ProtocolType protocol;

    /**
     * Ports are free text; nothing in this class checks their format.
     */
    @Column
    private String destPort;

    @Column
    private String sourcePort;

    @Column(length = 2048)
    private String sourceIp;

    @Column(length = 2048)
    private String destIp;

    /**
     * An int, so a template saved without a rule number stores 0; the inventory copies it into an
     * Integer.
     */
    @Column
    private int ruleNumber;

    @Column
    private String allowStates;

    @Column
    private String tcpFlag;

    @Column
    private String icmpTypeName;

    /**
     * Primitive booleans default to false, so a new template is saved with logging off and not
     * marked default unless a caller sets them.
     */
    @Column
    private boolean enableLog;

    @Column
    @Enumerated(EnumType.STRING)
    private FirewallRuleState state;

    @Column
    private boolean isDefault;

    /**
     * Allows 2048 characters, as the IP columns do.
     */
    @Column(length = 2048)
    private String description;

    /**
     * Nothing in this class sets createDate; it is stored as the caller leaves it.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Reads only the transient field and runs no lookup of the owning account.
     */
    @Override
    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
