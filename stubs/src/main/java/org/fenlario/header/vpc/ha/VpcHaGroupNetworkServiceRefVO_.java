// Stand-in for the host server: JPA static metamodel of VpcHaGroupNetworkServiceRefVO.
package org.fenlario.header.vpc.ha;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VpcHaGroupNetworkServiceRefVO.class)
public class VpcHaGroupNetworkServiceRefVO_ {
    public static volatile SingularAttribute<VpcHaGroupNetworkServiceRefVO, Long> id;
    public static volatile SingularAttribute<VpcHaGroupNetworkServiceRefVO, String> vpcHaRouterUuid;
    public static volatile SingularAttribute<VpcHaGroupNetworkServiceRefVO, String> networkServiceName;
    public static volatile SingularAttribute<VpcHaGroupNetworkServiceRefVO, String> networkServiceUuid;
}
