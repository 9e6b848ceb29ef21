/*
 * Holds the typed attribute handles that the JPA provider fills in for VpcFirewallRuleVO, used to
 * build criteria queries over the rule table. Each field is null until the persistence unit
 * starts. The transient accountUuid has no handle, so queries cannot filter on it.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

/**
 * JPA static metamodel. uuid comes from ResourceVO_; the is-prefixed names match the entity
 * fields.
 */
@StaticMetamodel(VpcFirewallRuleVO.class)
public class VpcFirewallRuleVO_ extends ResourceVO_ {
    /**
     * Filtering on ruleSetUuid selects the rules of one rule set, which is how rules are fetched
     * apart from their set.
     */
    public static volatile SingularAttribute<VpcFirewallRuleVO, String> ruleSetUuid;
    public static volatile SingularAttribute<VpcFirewallRuleVO, ActionType> action;
    public static volatile SingularAttribute<VpcFirewallRuleVO, ProtocolType> protocol;
    public static volatile SingularAttribute<VpcFirewallRuleVO, String> destPort;
    public static volatile SingularAttribute<VpcFirewallRuleVO, String> sourcePort;
    public static volatile SingularAttribute<VpcFirewallRuleVO, String> sourceIp;
    public static volatile SingularAttribute<VpcFirewallRuleVO, String> destIp;
    /**
     * Integer stands for the entity's int, and Boolean does the same for its primitive flags.
     */
    public static volatile SingularAttribute<VpcFirewallRuleVO, Integer> ruleNumber;
    public static volatile SingularAttribute<VpcFirewallRuleVO, String> allowStates;
    public static volatile SingularAttribute<VpcFirewallRuleVO, String> tcpFlag;
    public static volatile SingularAttribute<VpcFirewallRuleVO, String> icmpTypeName;
    public static volatile SingularAttribute<VpcFirewallRuleVO, Boolean> enableLog;
    public static volatile SingularAttribute<VpcFirewallRuleVO, FirewallRuleState> state;
    public static volatile SingularAttribute<VpcFirewallRuleVO, Boolean> isDefault;
    /**
     * isApplied and expired are the staging flags, so a query on them finds rules not yet on the
     * router or due for removal from it.
     */
    public static volatile SingularAttribute<VpcFirewallRuleVO, Boolean> isApplied;
    public static volatile SingularAttribute<VpcFirewallRuleVO, Boolean> expired;
    public static volatile SingularAttribute<VpcFirewallRuleVO, String> description;
    public static volatile SingularAttribute<VpcFirewallRuleVO, Timestamp> createDate;
    public static volatile SingularAttribute<VpcFirewallRuleVO, Timestamp> lastOpDate;
}
