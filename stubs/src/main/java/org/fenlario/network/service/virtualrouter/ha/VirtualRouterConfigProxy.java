// Stand-in for the host server: binds network services to routers, by the subclass's rows for a router outside an HA group, by the group's rows otherwise.
package org.fenlario.network.service.virtualrouter.ha;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmHaStatus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.network.service.VirtualRouterHaGroupExtensionPoint;
import org.fenlario.header.vpc.ha.VpcHaGroupNetworkServiceRefVO;
import org.fenlario.header.vpc.ha.VpcHaGroupNetworkServiceRefVO_;

public abstract class VirtualRouterConfigProxy {
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected DatabaseFacade dbf;

    protected abstract void attachNetworkServiceToNoHaVirtualRouter(String vrUuid, String vrRole, List<String> serviceUuids);

    protected abstract void detachNetworkServiceFromNoHaVirtualRouter(String vrUuid, String vrRole, List<String> serviceUuids);

    protected abstract List<String> getNoHaVirtualRouterUuidsByNetworkService(String networkServiceUuid);

    protected abstract List<String> getServiceUuidsByNoHaVirtualRouter(String vrUuid);

    // The HA group of the router, or null when it is in none.
    protected abstract String getHaUuidOfVpcRouter(String vrUuid);

    protected abstract String getMasterVrUuid(String haUuid);

    public void attachNetworkService(String vrUuid, String type, List<String> serviceUuids) {
        if (getHaUuidOfVpcRouter(vrUuid) == null) {
            attachNetworkServiceToNoHaVirtualRouter(vrUuid, ApplianceVmHaStatus.NoHa.toString(), serviceUuids);
            return;
        }
        for (VirtualRouterHaGroupExtensionPoint extp : pluginRgty.getExtensionList(VirtualRouterHaGroupExtensionPoint.class)) {
            extp.attachNetworkServiceToHaRouter(type, serviceUuids, vrUuid);
        }
    }

    public void detachNetworkService(String vrUuid, String type, List<String> serviceUuids) {
        if (getHaUuidOfVpcRouter(vrUuid) == null) {
            detachNetworkServiceFromNoHaVirtualRouter(vrUuid, ApplianceVmHaStatus.NoHa.toString(), serviceUuids);
            return;
        }
        for (VirtualRouterHaGroupExtensionPoint extp : pluginRgty.getExtensionList(VirtualRouterHaGroupExtensionPoint.class)) {
            extp.detachNetworkServiceFromHaRouter(type, serviceUuids, vrUuid);
        }
    }

    // The routers outside an HA group that hold the service, then the master router of each HA group that does.
    public List<String> getVrUuidsByNetworkService(String type, String serviceUuid) {
        List<String> vrUuids = new ArrayList<>(getNoHaVirtualRouterUuidsByNetworkService(serviceUuid));
        List<String> haUuids = Q.New(VpcHaGroupNetworkServiceRefVO.class)
                .select(VpcHaGroupNetworkServiceRefVO_.vpcHaRouterUuid)
                .eq(VpcHaGroupNetworkServiceRefVO_.networkServiceName, type)
                .eq(VpcHaGroupNetworkServiceRefVO_.networkServiceUuid, serviceUuid)
                .listValues();
        for (String haUuid : haUuids) {
            String masterUuid = getMasterVrUuid(haUuid);
            if (masterUuid != null) {
                vrUuids.add(masterUuid);
            }
        }
        return vrUuids;
    }

    public List<String> getServiceUuidsByRouterUuid(String vrUuid, String type) {
        String haUuid = getHaUuidOfVpcRouter(vrUuid);
        if (haUuid == null) {
            return getServiceUuidsByNoHaVirtualRouter(vrUuid);
        }
        return Q.New(VpcHaGroupNetworkServiceRefVO.class)
                .select(VpcHaGroupNetworkServiceRefVO_.networkServiceUuid)
                .eq(VpcHaGroupNetworkServiceRefVO_.vpcHaRouterUuid, haUuid)
                .eq(VpcHaGroupNetworkServiceRefVO_.networkServiceName, type)
                .orderBy(VpcHaGroupNetworkServiceRefVO_.id, SimpleQuery.Od.ASC)
                .listValues();
    }
}
