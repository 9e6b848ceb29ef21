// Stand-in for the host server: JPA static metamodel of VpcHaGroupApplianceVmRefVO.
package org.fenlario.header.vpc.ha;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VpcHaGroupApplianceVmRefVO.class)
public class VpcHaGroupApplianceVmRefVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VpcHaGroupApplianceVmRefVO, String> vpcHaRouterUuid;
}
