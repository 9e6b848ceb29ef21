// Stand-in for the host server: API view of a virtual router.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.appliancevm.ApplianceVmInventory;

public class VirtualRouterVmInventory extends ApplianceVmInventory {
    public VirtualRouterVmInventory() {
    }

    protected VirtualRouterVmInventory(VirtualRouterVmVO vo) {
        super(vo);
    }

    public static VirtualRouterVmInventory valueOf(VirtualRouterVmVO vo) {
        return new VirtualRouterVmInventory(vo);
    }
}
