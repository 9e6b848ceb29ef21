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
 * A named pair of source and destination values kept for reuse in rules: IP lists or port lists,
 * as the type says.
 */
@Entity
@Table
public class VpcFirewallIpSetTemplateVO extends ResourceVO implements ToInventory, OwnedByAccount {
    @Column
    private String name;

    @Column
    @Enumerated(EnumType.STRING)
    private IpSetType type;

    // Comma-separated lists, up to 2048 characters like a rule's IPs.
    @Column(length = 2048)
    private String sourceValue;

    @Column(length = 2048)
    private String destValue;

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

    public IpSetType getType() {
        return type;
    }

    public void setType(IpSetType type) {
        this.type = type;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
    }

    public String getDestValue() {
        return destValue;
    }

    public void setDestValue(String destValue) {
        this.destValue = destValue;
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
