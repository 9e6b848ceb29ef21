/*
 * Turns a stored rule set into a flat API object: valueOf(vo) reads each entity getter once and
 * writes the matching field, and valueOf(collection) repeats that for each element. The @Inventory
 * annotation names VpcFirewallRuleSetVO as the entity this view maps to. A field added there
 * appears in the API only once this class has a matching field, an accessor pair and a copy line
 * in valueOf.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * API view of one rule set. Its rules are queried on their own, by ruleSetUuid.
 */
@Inventory(mappingVOClass = VpcFirewallRuleSetVO.class)
public class VpcFirewallRuleSetInventory {
    private String uuid;
    private String name;
    private ActionType actionType;
    private String description;
    private boolean enableDefaultLog;
    private boolean isDefault;
    private boolean isApplied;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Leaves the entity untouched and returns a new object on each call; a null vo throws
     * NullPointerException at the first getter.
     */
    public static VpcFirewallRuleSetInventory valueOf(VpcFirewallRuleSetVO vo) {
        VpcFirewallRuleSetInventory inv = new VpcFirewallRuleSetInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setActionType(vo.getActionType());
        inv.setDescription(vo.getDescription());
        inv.setEnableDefaultLog(vo.isEnableDefaultLog());
        // The setters for the two flags drop the is prefix, so setDefault writes isDefault and
        // setApplied writes isApplied.
        inv.setDefault(vo.isDefault());
        inv.setApplied(vo.isApplied());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Returns a new ArrayList in the collection's iteration order, one entry per element, so an
     * empty collection gives an empty list; a null collection or a null element throws
     * NullPointerException.
     */
    public static List<VpcFirewallRuleSetInventory> valueOf(Collection<VpcFirewallRuleSetVO> vos) {
        List<VpcFirewallRuleSetInventory> invs = new ArrayList<>();
        for (VpcFirewallRuleSetVO vo : vos) {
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

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnableDefaultLog() {
        return enableDefaultLog;
    }

    public void setEnableDefaultLog(boolean enableDefaultLog) {
        this.enableDefaultLog = enableDefaultLog;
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
