// Stand-in for the host server: called before the network service refs of a router's HA group are cleaned up.
package org.fenlario.network.service.virtualrouter.ha;

import org.fenlario.header.vm.VmInstanceInventory;

public interface BeforeCleanUpHaGroupNetworkServiceRefsExtensionPoint {
    void beforeCleanUp(VmInstanceInventory vrInv);
}
