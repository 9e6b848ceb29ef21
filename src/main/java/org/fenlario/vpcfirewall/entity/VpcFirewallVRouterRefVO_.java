/*
 * Static metamodel for the entity that links a VPC firewall to a router. The persistence provider
 * fills these attributes so that typed queries, such as one filtering refs by vRouterUuid, can
 * name columns without strings.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * JPA static metamodel; the names match the entity fields, vRouterUuid included.
 */
@StaticMetamodel(VpcFirewallVRouterRefVO.class)
public class VpcFirewallVRouterRefVO_ {
    public static volatile SingularAttribute<VpcFirewallVRouterRefVO, Long> id;
    public static volatile SingularAttribute<VpcFirewallVRouterRefVO, String> vpcFirewallUuid;
    public static volatile SingularAttribute<VpcFirewallVRouterRefVO, String> vRouterUuid;
    public static volatile SingularAttribute<VpcFirewallVRouterRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<VpcFirewallVRouterRefVO, Timestamp> lastOpDate;
}
