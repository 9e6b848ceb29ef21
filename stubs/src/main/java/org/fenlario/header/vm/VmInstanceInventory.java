// Stand-in for the host server: API view of a VM.
package org.fenlario.header.vm;

public class VmInstanceInventory {
    private String uuid;
    private String state;

    public VmInstanceInventory() {
    }

    protected VmInstanceInventory(VmInstanceVO vo) {
        uuid = vo.getUuid();
        state = vo.getState() == null ? null : vo.getState().toString();
    }

    public static VmInstanceInventory valueOf(VmInstanceVO vo) {
        return new VmInstanceInventory(vo);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
