/*
 * Typed JPA attribute handles for VpcFirewallVO, filled by the provider at startup. Only the four
 * scalar columns appear, so neither the transient accountUuid nor the refs association can be used
 * through this class.
 */
package org.fenlario.vpcfirewall.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

/**
 * JPA static metamodel. uuid comes from ResourceVO_.
 */
@StaticMetamodel(VpcFirewallVO.class)
public class VpcFirewallVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VpcFirewallVO, String> name;
    public static volatile SingularAttribute<VpcFirewallVO, String> description;
    public static volatile SingularAttribute<VpcFirewallVO, Timestamp> createDate;
    public static volatile SingularAttribute<VpcFirewallVO, Timestamp> lastOpDate;
}
