/*
 * JPA entity for one row that ties a firewall rule set to an L3 network and a VPC firewall,
 * together with how packets are forwarded for that link. Each of the three uuid columns is a
 * foreign key that cascades on delete, and soft deletion of a rule set or an L3 network also
 * reaches these rows. The database assigns the id, and a pre-update hook clears lastOpDate on
 * every update.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.network.l3.L3NetworkEO;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.SoftDeletionCascade;
import org.fenlario.header.vo.SoftDeletionCascades;

/**
 * Soft-deletion cascades are declared for the rule set and the L3 network only; the
 * vpcFirewallUuid parent is covered just by its foreign-key cascade below.
 */
@Entity
@Table
@SoftDeletionCascades({
        @SoftDeletionCascade(parent = VpcFirewallRuleSetVO.class, joinColumn = "ruleSetUuid"),
        @SoftDeletionCascade(parent = L3NetworkEO.class, joinColumn = "l3NetworkUuid")
})
public class VpcFirewallRuleSetL3RefVO {
    // IDENTITY generation leaves the id to the database, so the value is 0 until the row is
    // inserted and the id is read back.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;

    // Removing the parent rule set deletes this link row too.
    @Column
    @ForeignKey(parentEntityClass = VpcFirewallRuleSetVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String ruleSetUuid;

    @Column
    @ForeignKey(parentEntityClass = VpcFirewallVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vpcFirewallUuid;

    // Removing the L3 network also deletes this link row through the cascade.
    @Column
    @ForeignKey(parentEntityClass = L3NetworkEO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String l3NetworkUuid;

    // Stored as the enum constant's name, so renaming a constant leaves existing rows with text
    // that no longer maps to any constant.
    @Column
    @Enumerated(EnumType.STRING)
    private PacketsForwardType packetsForwardType;

    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    // Runs before each JPA update and sets lastOpDate to null, so any value set through
    // setLastOpDate before an update is replaced with null when the update is flushed.
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRuleSetUuid() {
        return ruleSetUuid;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public PacketsForwardType getPacketsForwardType() {
        return packetsForwardType;
    }

    public void setPacketsForwardType(PacketsForwardType packetsForwardType) {
        this.packetsForwardType = packetsForwardType;
    }

    public String getVpcFirewallUuid() {
        return vpcFirewallUuid;
    }

    public void setVpcFirewallUuid(String vpcFirewallUuid) {
        this.vpcFirewallUuid = vpcFirewallUuid;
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
}
