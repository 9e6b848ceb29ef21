// Stand-in for the host server: a VPC HA group, the pair of routers that serve one VPC.
package org.fenlario.header.vpc.ha;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VpcHaGroupVO extends ResourceVO {
}
