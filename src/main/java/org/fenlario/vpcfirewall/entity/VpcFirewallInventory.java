/*
 * Builds the API view of a firewall from its VpcFirewallVO. The single-object valueOf copies each
 * field and turns the VO's refs into VpcFirewallRuleSetL3RefInventory objects. The collection
 * valueOf runs it on each VO and keeps the iteration order.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * API view of one firewall with the rule sets attached to its L3 networks.
 */
@Inventory(mappingVOClass = VpcFirewallVO.class)
public class VpcFirewallInventory {
    private String uuid;
    private String name;
    private String description;
    private List<VpcFirewallRuleSetL3RefInventory> refs;
    /**
     * These hold the same Timestamp objects as the VO, not copies, so calling setTime on one
     * changes both.
     */
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * A null vo throws NullPointerException at the first getter call. Null fields are copied as
     * null.
     */
    public static VpcFirewallInventory valueOf(VpcFirewallVO vo) {
        VpcFirewallInventory inv = new VpcFirewallInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        // The refs are mapped through VpcFirewallRuleSetL3RefInventory.valueOf, so the view nests
        // ref views rather than entities.
        inv.setRefs(VpcFirewallRuleSetL3RefInventory.valueOf(vo.getRefs()));
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Returns a new ArrayList in the collection's iteration order, so two VOs give two
     * inventories. An empty collection gives an empty list, and a null one throws
     * NullPointerException.
     */
    public static List<VpcFirewallInventory> valueOf(Collection<VpcFirewallVO> vos) {
        List<VpcFirewallInventory> invs = new ArrayList<>();
        for (VpcFirewallVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public List<VpcFirewallRuleSetL3RefInventory> getRefs() {
        return refs;
    }

    public void setRefs(List<VpcFirewallRuleSetL3RefInventory> refs) {
        this.refs = refs;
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
