/*
 * JPA static metamodel for VpcFirewallRuleSetVO; it extends ResourceVO_ so the base resource's
 * attributes stay reachable through it, and it adds typed handles for the rule set's own columns.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VpcFirewallRuleSetVO.class)
public class VpcFirewallRuleSetVO_ extends ResourceVO_ {
    /**
     * The rules list and the transient accountUuid have no handles here, so criteria queries can
     * use only the columns listed below and the inherited ones.
     */
    public static volatile SingularAttribute<VpcFirewallRuleSetVO, String> name;
    public static volatile SingularAttribute<VpcFirewallRuleSetVO, ActionType> actionType;
    public static volatile SingularAttribute<VpcFirewallRuleSetVO, String> description;
    public static volatile SingularAttribute<VpcFirewallRuleSetVO, Boolean> enableDefaultLog;
    /**
     * Handle names match the entity's field names, such as isDefault, rather than its
     * isDefault()/setDefault accessor names.
     */
    public static volatile SingularAttribute<VpcFirewallRuleSetVO, Boolean> isDefault;
    public static volatile SingularAttribute<VpcFirewallRuleSetVO, Boolean> isApplied;
    public static volatile SingularAttribute<VpcFirewallRuleSetVO, Timestamp> createDate;
    public static volatile SingularAttribute<VpcFirewallRuleSetVO, Timestamp> lastOpDate;
}
