/*
 * Turns one firewall-to-router link row into a flat API object: valueOf(vo) copies each entity
 * getter into the matching field, and valueOf(collection) repeats that for each element into a new
 * list in iteration order.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * API view of one firewall-to-router link.
 */
@Inventory(mappingVOClass = VpcFirewallVRouterRefVO.class)
public class VpcFirewallVRouterRefInventory {
    /**
     * Copied from the database-assigned id, so an inventory of a row not yet persisted carries 0.
     */
    private long id;
    private String vpcFirewallUuid;
    /**
     * The accessors getvRouterUuid and setvRouterUuid keep a lowercase v, which JavaBeans
     * introspection maps back to the property name vRouterUuid.
     */
    private String vRouterUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Returns a new object on each call; a null vo throws NullPointerException at the first
     * getter.
     */
    public static VpcFirewallVRouterRefInventory valueOf(VpcFirewallVRouterRefVO vo) {
        VpcFirewallVRouterRefInventory inv = new VpcFirewallVRouterRefInventory();
        inv.setId(vo.getId());
        inv.setVpcFirewallUuid(vo.getVpcFirewallUuid());
        inv.setvRouterUuid(vo.getvRouterUuid());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * An empty collection gives an empty list; a null collection or a null element throws
     * NullPointerException.
     */
    public static List<VpcFirewallVRouterRefInventory> valueOf(Collection<VpcFirewallVRouterRefVO> vos) {
        List<VpcFirewallVRouterRefInventory> invs = new ArrayList<>();
        for (VpcFirewallVRouterRefVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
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
