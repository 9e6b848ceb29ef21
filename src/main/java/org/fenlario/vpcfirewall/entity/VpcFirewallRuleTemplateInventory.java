/*
 * Turns a saved rule template into a flat API object: valueOf(vo) reads each entity getter once
 * and writes the matching field, and valueOf(collection) repeats that for each element into a new
 * list. The @Inventory annotation names VpcFirewallRuleTemplateVO as the mapped entity, so the two
 * classes must keep the same fields for the view to stay complete. No field is validated or
 * converted on the way, except the rule number, which is boxed.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * API view of one rule template. Unlike the rule inventory, action, protocol and state stay enums.
 */
@Inventory(mappingVOClass = VpcFirewallRuleTemplateVO.class)
public class VpcFirewallRuleTemplateInventory {
    private String uuid;
    private String name;
    private ActionType action;
    private ProtocolType protocol;
    /**
     * Ports are carried as the entity's strings without parsing, so whatever text was saved
     * reaches the caller unchanged.
     */
    private String destPort;
    private String sourcePort;
    /**
     * The IP fields are plain strings as well; the entity columns allow up to 2048 characters
     * each.
     */
    private String sourceIp;
    private String destIp;
    /**
     * Boxed here while the entity holds an int. An inventory built by valueOf always has a number,
     * 0 when none was set, but one filled through setRuleNumber(null) can hold null.
     */
    private Integer ruleNumber;
    private String allowStates;
    private String tcpFlag;
    private String icmpTypeName;
    /**
     * Primitive flags default to false on a new inventory, and valueOf always overwrites them.
     */
    private boolean enableLog;
    private FirewallRuleState state;
    private boolean isDefault;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Returns a new object on each call and leaves the entity untouched; a null vo throws
     * NullPointerException at the first getter.
     */
    public static VpcFirewallRuleTemplateInventory valueOf(VpcFirewallRuleTemplateVO vo) {
        VpcFirewallRuleTemplateInventory inv = new VpcFirewallRuleTemplateInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setAction(vo.getAction());
        inv.setProtocol(vo.getProtocol());
        inv.setDestPort(vo.getDestPort());
        inv.setSourcePort(vo.getSourcePort());
        inv.setSourceIp(vo.getSourceIp());
        inv.setDestIp(vo.getDestIp());
        // getRuleNumber returns an int, which is autoboxed into the Integer field here; for
        // example, 100 becomes Integer 100 and is never null.
        inv.setRuleNumber(vo.getRuleNumber());
        inv.setAllowStates(vo.getAllowStates());
        inv.setTcpFlag(vo.getTcpFlag());
        inv.setIcmpTypeName(vo.getIcmpTypeName());
        inv.setEnableLog(vo.isEnableLog());
        inv.setState(vo.getState());
        // setDefault writes isDefault; the accessor pair drops the is prefix.
        inv.setDefault(vo.isDefault());
        inv.setDescription(vo.getDescription());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Keeps the collection's iteration order, one entry per element. An empty collection gives an
     * empty list, and a null collection or a null element throws NullPointerException.
     */
    public static List<VpcFirewallRuleTemplateInventory> valueOf(Collection<VpcFirewallRuleTemplateVO> vos) {
        List<VpcFirewallRuleTemplateInventory> invs = new ArrayList<>();
        for (VpcFirewallRuleTemplateVO vo : vos) {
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

    public Integer getRuleNumber() {
        return ruleNumber;
    }

    public void setRuleNumber(Integer ruleNumber) {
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
}
