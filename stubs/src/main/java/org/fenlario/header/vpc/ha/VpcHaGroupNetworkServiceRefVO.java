// Stand-in for the host server: a network service (by type name and uuid) attached to a VPC HA group.
package org.fenlario.header.vpc.ha;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class VpcHaGroupNetworkServiceRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;

    @Column
    private String vpcHaRouterUuid;

    @Column
    private String networkServiceName;

    @Column
    private String networkServiceUuid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVpcHaRouterUuid() {
        return vpcHaRouterUuid;
    }

    public void setVpcHaRouterUuid(String vpcHaRouterUuid) {
        this.vpcHaRouterUuid = vpcHaRouterUuid;
    }

    public String getNetworkServiceName() {
        return networkServiceName;
    }

    public void setNetworkServiceName(String networkServiceName) {
        this.networkServiceName = networkServiceName;
    }

    public String getNetworkServiceUuid() {
        return networkServiceUuid;
    }

    public void setNetworkServiceUuid(String networkServiceUuid) {
        this.networkServiceUuid = networkServiceUuid;
    }
}
