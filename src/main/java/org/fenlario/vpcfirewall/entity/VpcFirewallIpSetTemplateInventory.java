/*
 * Builds the API view of an IP set template from its VpcFirewallIpSetTemplateVO. The single-object
 * valueOf copies the name, type, both value strings and the two timestamps. The collection valueOf
 * applies it to each VO in iteration order. The VO's transient accountUuid is not copied, so the
 * view carries no owner.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * API view of one IP set template.
 */
@Inventory(mappingVOClass = VpcFirewallIpSetTemplateVO.class)
public class VpcFirewallIpSetTemplateInventory {
    private String uuid;
    private String name;
    /**
     * Stays an IpSetType here, while the VO stores it by name through EnumType.STRING.
     */
    private IpSetType type;
    /**
     * The comma-separated lists are copied as stored, without being split or checked.
     */
    private String sourceValue;
    private String destValue;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public static VpcFirewallIpSetTemplateInventory valueOf(VpcFirewallIpSetTemplateVO vo) {
        VpcFirewallIpSetTemplateInventory inv = new VpcFirewallIpSetTemplateInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setType(vo.getType());
        inv.setSourceValue(vo.getSourceValue());
        inv.setDestValue(vo.getDestValue());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Returns a new ArrayList with one view per VO, in order. An empty collection gives an empty
     * list, and a null one throws NullPointerException.
     */
    public static List<VpcFirewallIpSetTemplateInventory> valueOf(Collection<VpcFirewallIpSetTemplateVO> vos) {
        List<VpcFirewallIpSetTemplateInventory> invs = new ArrayList<>();
        for (VpcFirewallIpSetTemplateVO vo : vos) {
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
}
