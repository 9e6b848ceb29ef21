/*
 * JPA entity for a firewall rule set: a name, a default action, logging and default/applied flags,
 * and the rules that point to it. Its rules load eagerly through their ruleSetUuid column, and
 * toRuleSetInfo turns the set and its applied rules into the command payload form. accountUuid is
 * not stored in this table and holds only what a caller sets. A pre-update hook clears lastOpDate
 * on each update.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.EntityGraph;
import org.fenlario.header.vo.NoView;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;

/**
 * Declares VpcFirewallRuleVO as a graph neighbour, joined from this set's uuid to the rule's
 * ruleSetUuid, the same link the rules list uses.
 */
@Table
@Entity
@EntityGraph(
        friends = {
                @EntityGraph.Neighbour(
                        type = VpcFirewallRuleVO.class,
                        myField = "uuid",
                        targetField = "ruleSetUuid"
                )
        }
)
public class VpcFirewallRuleSetVO extends ResourceVO implements ToInventory, OwnedByAccount {

    @Column
    private String name;

    // Stored as the constant name, so renaming an ActionType constant breaks the mapping for rows
    // already saved.
    @Column
    @Enumerated(EnumType.STRING)
    private ActionType actionType;

    @Column
    private String description;

    @Column
    private boolean enableDefaultLog;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    @Column
    private boolean isDefault;

    @Column
    private boolean isApplied;

    // Transient, so it is never saved or loaded; getAccountUuid returns null unless a caller has
    // set it on this instance.
    @Transient
    private String accountUuid;

    // Loaded eagerly with the rule set. The join column is neither insertable nor updatable from
    // this side, so adding or removing list entries does not change which set a rule belongs to;
    // only a rule's own ruleSetUuid does.
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "ruleSetUuid", insertable = false, updatable = false)
    @NoView
    private List<VpcFirewallRuleVO> rules = new ArrayList<>();

    // Runs before each JPA update and clears lastOpDate, so a value set just before an update is
    // not the one flushed.
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public void setApplied(boolean applied) {
        isApplied = applied;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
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

    public List<VpcFirewallRuleVO> getRules() {
        return rules;
    }

    public void setRules(List<VpcFirewallRuleVO> rules) {
        this.rules = rules;
    }

    // Builds the command payload: a null actionType becomes a null string, and only rules whose
    // isApplied is true are converted with toRuleTO, in list order. For example, a set with three
    // rules, two of them applied, gives a payload with two rule entries.
    public VpcFirewallCommands.RuleSetInfo toRuleSetInfo() {
        VpcFirewallCommands.RuleSetInfo ruleSetInfo = new VpcFirewallCommands.RuleSetInfo();
        ruleSetInfo.setActionType(getActionType() == null? null: getActionType().toString());
        ruleSetInfo.setEnableDefaultLog(isEnableDefaultLog());
        ruleSetInfo.setName(getName());
        ruleSetInfo.setRules(rules.stream().filter(VpcFirewallRuleVO::isApplied).map(VpcFirewallRuleVO::toRuleTO).collect(Collectors.toList()));
        return ruleSetInfo;
    }
}
