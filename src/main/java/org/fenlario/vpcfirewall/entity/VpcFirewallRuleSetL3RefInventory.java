/*
 * Flat, read-side copy of a VpcFirewallRuleSetL3RefVO row, which links a rule set, an L3 network
 * and a VPC firewall and records a packets-forward type. Rows come in through the two static
 * valueOf methods, which copy the fields one by one. Unlike the rule inventory, the forward type
 * stays an enum here rather than being turned into a string.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VpcFirewallRuleSetL3RefVO.class)
public class VpcFirewallRuleSetL3RefInventory {
    private long id;
    private String ruleSetUuid;
    private String l3NetworkUuid;
    private String vpcFirewallUuid;
    private PacketsForwardType packetsForwardType;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies each of the seven fields through its setter; the VO's generated id is carried over,
     * so the inventory can be matched back to its row.
     */
    public static VpcFirewallRuleSetL3RefInventory valueOf(VpcFirewallRuleSetL3RefVO vo) {
        VpcFirewallRuleSetL3RefInventory inv = new VpcFirewallRuleSetL3RefInventory();
        inv.setId(vo.getId());
        inv.setL3NetworkUuid(vo.getL3NetworkUuid());
        inv.setRuleSetUuid(vo.getRuleSetUuid());
        inv.setVpcFirewallUuid(vo.getVpcFirewallUuid());
        inv.setPacketsForwardType(vo.getPacketsForwardType());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Converts element by element through the single-VO valueOf and keeps the collection's
     * iteration order; an empty collection gives an empty list, and a null one throws when the
     * loop starts.
     */
    public static List<VpcFirewallRuleSetL3RefInventory> valueOf(Collection<VpcFirewallRuleSetL3RefVO> vos) {
        List<VpcFirewallRuleSetL3RefInventory> invs = new ArrayList<>();
        for (VpcFirewallRuleSetL3RefVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getVpcFirewallUuid() {
        return vpcFirewallUuid;
    }

    public void setVpcFirewallUuid(String vpcFirewallUuid) {
        this.vpcFirewallUuid = vpcFirewallUuid;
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
