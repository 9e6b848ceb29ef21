// Stand-in for the host server: an appliance VM, a VmInstanceVO row with its type, agent status and HA role.
package org.fenlario.appliancevm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.fenlario.header.vm.VmInstanceVO;

@Entity
public class ApplianceVmVO extends VmInstanceVO {
    @Column
    private String applianceVmType;

    @Column
    @Enumerated(EnumType.STRING)
    private ApplianceVmStatus status;

    @Column
    @Enumerated(EnumType.STRING)
    private ApplianceVmHaStatus haStatus = ApplianceVmHaStatus.NoHa;

    public String getApplianceVmType() {
        return applianceVmType;
    }

    public void setApplianceVmType(String applianceVmType) {
        this.applianceVmType = applianceVmType;
    }

    public ApplianceVmStatus getStatus() {
        return status;
    }

    public void setStatus(ApplianceVmStatus status) {
        this.status = status;
    }

    public ApplianceVmHaStatus getHaStatus() {
        return haStatus;
    }

    public void setHaStatus(ApplianceVmHaStatus haStatus) {
        this.haStatus = haStatus;
    }
}
