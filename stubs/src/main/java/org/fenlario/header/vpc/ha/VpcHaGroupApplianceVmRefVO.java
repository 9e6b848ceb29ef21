// Stand-in for the host server: a router's membership of a VPC HA group, keyed by the router uuid.
package org.fenlario.header.vpc.ha;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VpcHaGroupApplianceVmRefVO extends ResourceVO {
    @Column
    private String vpcHaRouterUuid;

    public String getVpcHaRouterUuid() {
        return vpcHaRouterUuid;
    }

    public void setVpcHaRouterUuid(String vpcHaRouterUuid) {
        this.vpcHaRouterUuid = vpcHaRouterUuid;
    }
}
