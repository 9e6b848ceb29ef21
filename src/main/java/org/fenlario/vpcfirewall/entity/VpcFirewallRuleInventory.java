/*
 * Turns a persisted VpcFirewallRuleVO into a flat record for outside use, and builds a new VO back
 * from such a record. Enum fields of the VO (action, protocol, state) become strings here, and the
 * reverse path turns them back into enums with valueOf. The protocol is kept upper case by the
 * setter, the getter and the VO constructor, so every path that reads it sees one spelling. The
 * two static valueOf methods are the entry points for single VOs and for collections, and both go
 * through the protected constructor.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VpcFirewallRuleVO.class)
public class VpcFirewallRuleInventory {
    private String uuid;
    private String ruleSetUuid;
    private String action;
    private String protocol;
    private String destPort;
    private String sourcePort;
    private String sourceIp;
    private String destIp;
    private Integer ruleNumber;
    private String allowStates;
    private String tcpFlag;
    private String icmpTypeName;
    @APINoSee
    private boolean enableLog;
    private boolean isApplied;
    private boolean expired;
    private String state;
    private boolean isDefault;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRuleSetUuid() {
        return ruleSetUuid;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getProtocol() {
        // Upper-casing again on read covers values that reach the field without the setter, so the
        // returned text is upper case whichever way it was filled; for example "tcp" is returned
        // as "TCP".
        return protocol == null ? null : protocol.toUpperCase();
    }

    public void setProtocol(String protocol) {
        // A null protocol stays null rather than throwing, because toUpperCase is only called on a
        // non-null value.
        this.protocol = protocol == null ? null : protocol.toUpperCase();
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

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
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

    public VpcFirewallRuleInventory() {
    }

    /**
     * Copies every VO field one to one; action, protocol and state are copied only when the VO
     * holds a non-null enum, so a missing enum leaves the string null here. The protocol takes the
     * enum's toString in upper case, matching what setProtocol would store.
     */
    protected VpcFirewallRuleInventory(VpcFirewallRuleVO vo) {
        uuid = vo.getUuid();
        ruleSetUuid = vo.getRuleSetUuid();
        if (vo.getAction() != null) {
            action = vo.getAction().toString();
        }
        if (vo.getProtocol() != null) {
            protocol = vo.getProtocol().toString().toUpperCase();
        }
        destPort = vo.getDestPort();
        sourcePort = vo.getSourcePort();
        sourceIp = vo.getSourceIp();
        destIp = vo.getDestIp();
        ruleNumber = vo.getRuleNumber();
        enableLog = vo.isEnableLog();
        if (vo.getState() != null) {
            state = vo.getState().toString();
        }
        isDefault = vo.isDefault();
        isApplied = vo.isApplied();
        expired = vo.isExpired();
        description = vo.getDescription();
        createDate = vo.getCreateDate();
        lastOpDate = vo.getLastOpDate();
        allowStates = vo.getAllowStates();
        tcpFlag = vo.getTcpFlag();
        icmpTypeName = vo.getIcmpTypeName();
    }

    /**
     * Single-VO entry point; it adds no logic beyond the protected constructor.
     */
    public static VpcFirewallRuleInventory valueOf(VpcFirewallRuleVO vo) {
        return new VpcFirewallRuleInventory(vo);
    }

    public static List<VpcFirewallRuleInventory> valueOf(Collection<VpcFirewallRuleVO> vos) {
        // The list is sized to the collection up front; a null collection throws
        // NullPointerException at vos.size() before any element is read, and an empty one gives an
        // empty list.
        List<VpcFirewallRuleInventory> invs = new ArrayList<>(vos.size());
        for (VpcFirewallRuleVO vo : vos) {
            invs.add(new VpcFirewallRuleInventory(vo));
        }
        return invs;
    }

    /**
     * Reads only from the inv argument, never from this instance, so any inventory object can
     * serve as the caller. Enum.valueOf throws NullPointerException when action, protocol or state
     * is null and IllegalArgumentException when the text matches no constant name; the inventory
     * therefore needs all three set to exact constant names before this is called.
     */
    public VpcFirewallRuleVO getVpcFirewallRuleVO(VpcFirewallRuleInventory inv) {
        VpcFirewallRuleVO vo = new VpcFirewallRuleVO();
        vo.setUuid(inv.getUuid());
        vo.setRuleSetUuid(inv.getRuleSetUuid());
        vo.setAction(ActionType.valueOf(inv.getAction()));
        // getProtocol returns upper case, so this lookup succeeds only for ProtocolType constants
        // whose names are upper case.
        vo.setProtocol(ProtocolType.valueOf(inv.getProtocol()));
        vo.setDestPort(inv.getDestPort());
        vo.setSourcePort(inv.getSourcePort());
        vo.setSourceIp(inv.getSourceIp());
        vo.setDestIp(inv.getDestIp());
        vo.setRuleNumber(inv.getRuleNumber());
        vo.setEnableLog(inv.isEnableLog());
        vo.setState(FirewallRuleState.valueOf(inv.getState()));
        vo.setDefault(inv.isDefault());
        vo.setApplied(inv.isApplied());
        vo.setExpired(inv.isExpired());
        vo.setDescription(inv.getDescription());
        vo.setCreateDate(inv.getCreateDate());
        vo.setLastOpDate(inv.getLastOpDate());
        vo.setAllowStates(inv.getAllowStates());
        vo.setTcpFlag(inv.getTcpFlag());
        vo.setIcmpTypeName(inv.getIcmpTypeName());
        return vo;
    }
}
