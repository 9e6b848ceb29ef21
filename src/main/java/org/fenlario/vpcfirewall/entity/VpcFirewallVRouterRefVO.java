package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ForeignKey;

/**
 * One row per firewall on a router outside an HA group. A router that joins a group loses its
 * rows; the group's network service rows take over.
 */
@Entity
@Table
public class VpcFirewallVRouterRefVO {
    // Assigned by the database on insert, so it stays 0 until the row is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;

    // Removing the firewall or the router removes the link with it.
    @Column
    @ForeignKey(parentEntityClass = VpcFirewallVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vpcFirewallUuid;

    @Column
    @ForeignKey(parentEntityClass = VmInstanceVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vRouterUuid;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    // Clears lastOpDate before every update, like the other firewall tables.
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

    public String getVpcFirewallUuid() {
        return vpcFirewallUuid;
    }

    public void setVpcFirewallUuid(String vpcFirewallUuid) {
        this.vpcFirewallUuid = vpcFirewallUuid;
    }

    public String getvRouterUuid() {
        return vRouterUuid;
    }

    public void setvRouterUuid(String vRouterUuid) {
        this.vRouterUuid = vRouterUuid;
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
