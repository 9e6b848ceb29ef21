// Stand-in for the host server: what a VM operation works on, handed to its flows.
package org.fenlario.header.vm;

public class VmInstanceSpec {
    private VmInstanceInventory vmInventory;

    public VmInstanceInventory getVmInventory() {
        return vmInventory;
    }

    public void setVmInventory(VmInstanceInventory vmInventory) {
        this.vmInventory = vmInventory;
    }
}
