/*
 * JPA static metamodel for VpcFirewallRuleSetL3RefVO, giving type-checked attribute handles for
 * criteria queries; the JPA provider fills the static fields at startup.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VpcFirewallRuleSetL3RefVO.class)
public class VpcFirewallRuleSetL3RefVO_ {
    /**
     * The entity's primitive long id is exposed as Long, because metamodel attribute types use
     * wrapper classes.
     */
    public static volatile SingularAttribute<VpcFirewallRuleSetL3RefVO, Long> id;
    public static volatile SingularAttribute<VpcFirewallRuleSetL3RefVO, String> ruleSetUuid;
    public static volatile SingularAttribute<VpcFirewallRuleSetL3RefVO, String> vpcFirewallUuid;
    public static volatile SingularAttribute<VpcFirewallRuleSetL3RefVO, PacketsForwardType> packetsForwardType;
    public static volatile SingularAttribute<VpcFirewallRuleSetL3RefVO, String> l3NetworkUuid;
    public static volatile SingularAttribute<VpcFirewallRuleSetL3RefVO, Timestamp> createDate;
    public static volatile SingularAttribute<VpcFirewallRuleSetL3RefVO, Timestamp> lastOpDate;
}
