// Stand-in for the host server: called after a nic is detached from a virtual router.
package org.fenlario.header.network.service;

import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmNicInventory;

public interface VirtualRouterAfterDetachNicExtensionPoint {
    void afterDetachVirtualRouterNic(VmNicInventory nic, Completion completion);
}
