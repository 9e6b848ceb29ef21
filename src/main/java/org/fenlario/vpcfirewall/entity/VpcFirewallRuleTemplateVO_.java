/*
 * Holds the typed attribute handles that the JPA provider fills in for VpcFirewallRuleTemplateVO,
 * so criteria queries name its columns through checked fields instead of strings. Each field stays
 * null until the persistence unit starts. A field's name must match an entity field for the
 * provider to set it, and the transient accountUuid has no handle.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

/**
 * JPA static metamodel. uuid comes from ResourceVO_.
 */
@StaticMetamodel(VpcFirewallRuleTemplateVO.class)
public class VpcFirewallRuleTemplateVO_ extends ResourceVO_ {
    /**
     * A handle's declared type must match the entity field's type as an object type.
     */
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, String> name;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, ActionType> action;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, ProtocolType> protocol;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, String> destPort;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, String> sourcePort;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, String> sourceIp;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, String> destIp;
    /**
     * Integer rather than int, since attribute types are objects; the entity field is an int.
     */
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, Integer> ruleNumber;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, String> allowStates;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, String> tcpFlag;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, String> icmpTypeName;
    /**
     * Boolean stands in the same way for the entity's primitive boolean fields.
     */
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, Boolean> enableLog;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, FirewallRuleState> state;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, Boolean> isDefault;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, String> description;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, Timestamp> createDate;
    public static volatile SingularAttribute<VpcFirewallRuleTemplateVO, Timestamp> lastOpDate;
}
