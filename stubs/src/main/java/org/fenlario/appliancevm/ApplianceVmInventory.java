// Stand-in for the host server: API view of an appliance VM.
package org.fenlario.appliancevm;

import org.fenlario.header.vm.VmInstanceInventory;

public class ApplianceVmInventory extends VmInstanceInventory {
    private String applianceVmType;
    private String status;
    private String haStatus;

    public ApplianceVmInventory() {
    }

    protected ApplianceVmInventory(ApplianceVmVO vo) {
        super(vo);
        applianceVmType = vo.getApplianceVmType();
        status = vo.getStatus() == null ? null : vo.getStatus().toString();
        haStatus = vo.getHaStatus() == null ? null : vo.getHaStatus().toString();
    }

    public static ApplianceVmInventory valueOf(ApplianceVmVO vo) {
        return new ApplianceVmInventory(vo);
    }

    public String getApplianceVmType() {
        return applianceVmType;
    }

    public void setApplianceVmType(String applianceVmType) {
        this.applianceVmType = applianceVmType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHaStatus() {
        return haStatus;
    }

    public void setHaStatus(String haStatus) {
        this.haStatus = haStatus;
    }
}
