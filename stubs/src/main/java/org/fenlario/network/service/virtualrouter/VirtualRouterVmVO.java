// Stand-in for the host server: a virtual router, an ApplianceVmVO row.
package org.fenlario.network.service.virtualrouter;

import javax.persistence.Entity;

import org.fenlario.appliancevm.ApplianceVmHaStatus;
import org.fenlario.appliancevm.ApplianceVmVO;

@Entity
public class VirtualRouterVmVO extends ApplianceVmVO {
    // A router in an HA group has the Master or Backup role.
    public boolean isHaEnabled() {
        return getHaStatus() != null && getHaStatus() != ApplianceVmHaStatus.NoHa;
    }
}
