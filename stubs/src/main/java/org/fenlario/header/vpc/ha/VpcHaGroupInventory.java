// Stand-in for the host server: API view of a VPC HA group.
package org.fenlario.header.vpc.ha;

public class VpcHaGroupInventory {
    private String uuid;

    public static VpcHaGroupInventory valueOf(VpcHaGroupVO vo) {
        VpcHaGroupInventory inv = new VpcHaGroupInventory();
        inv.setUuid(vo.getUuid());
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
