// Stand-in for the host server: a VPC router, a VirtualRouterVmVO row.
package org.fenlario.header.vpc;

import javax.persistence.Entity;

import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;

@Entity
public class VpcRouterVmVO extends VirtualRouterVmVO {
}
