package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.NoView;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;

/**
 * The firewall of one VPC router. The router it runs on is kept by the config proxy, not in this
 * table.
 */
@Entity
@Table
public class VpcFirewallVO extends ResourceVO implements ToInventory, OwnedByAccount {
    @Column
    private String name;

    @Column
    private String description;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    // Transient, as on the rule set: neither stored nor loaded, null unless a caller sets it.
    @Transient
    private String accountUuid;

    // The rule sets attached to this firewall's L3 networks, loaded with it. The link rows own
    // their vpcFirewallUuid column, so changing this list persists nothing.
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "vpcFirewallUuid", insertable = false, updatable = false)
    @NoView
    private List<VpcFirewallRuleSetL3RefVO> refs = new ArrayList<>();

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

    public List<VpcFirewallRuleSetL3RefVO> getRefs() {
        return refs;
    }

    public void setRefs(List<VpcFirewallRuleSetL3RefVO> refs) {
        this.refs = refs;
    }
}
