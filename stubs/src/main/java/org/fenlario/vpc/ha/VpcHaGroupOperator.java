// Stand-in for the host server: reads the VPC HA group rows, and binds network services to a router's HA group.
package org.fenlario.vpc.ha;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmHaStatus;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.appliancevm.ApplianceVmVO_;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.network.service.VirtualRouterHaGroupExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.vpc.ha.VpcHaGroupApplianceVmRefVO;
import org.fenlario.header.vpc.ha.VpcHaGroupApplianceVmRefVO_;
import org.fenlario.header.vpc.ha.VpcHaGroupNetworkServiceRefVO;
import org.fenlario.header.vpc.ha.VpcHaGroupNetworkServiceRefVO_;

public class VpcHaGroupOperator implements VirtualRouterHaGroupExtensionPoint {
    @Autowired
    private DatabaseFacade dbf;

    // The HA group of the router, or null when it is in none.
    public static String getVpcHaGroupUuid(String vrUuid) {
        return Q.New(VpcHaGroupApplianceVmRefVO.class).select(VpcHaGroupApplianceVmRefVO_.vpcHaRouterUuid)
                .eq(ResourceVO_.uuid, vrUuid).findValue();
    }

    private static List<String> getRouterUuids(String haUuid) {
        return Q.New(VpcHaGroupApplianceVmRefVO.class).select(ResourceVO_.uuid)
                .eq(VpcHaGroupApplianceVmRefVO_.vpcHaRouterUuid, haUuid).listValues();
    }

    // The other router of the router's HA group, or null.
    public static String getVpcHaRouterPeerUuid(String vrUuid) {
        String haUuid = getVpcHaGroupUuid(vrUuid);
        if (haUuid == null) {
            return null;
        }
        return getRouterUuids(haUuid).stream().filter(uuid -> !uuid.equals(vrUuid)).findFirst().orElse(null);
    }

    // The router of the HA group whose role is Master, or null.
    public static String getMasterUuidByVpcHaRouterUuid(String haUuid) {
        List<String> vrUuids = getRouterUuids(haUuid);
        if (vrUuids.isEmpty()) {
            return null;
        }
        return Q.New(ApplianceVmVO.class).select(ResourceVO_.uuid).in(ResourceVO_.uuid, vrUuids)
                .eq(ApplianceVmVO_.haStatus, ApplianceVmHaStatus.Master).findValue();
    }

    public static String getMasterUuidByVirtualRouterUuid(String vrUuid) {
        String haUuid = getVpcHaGroupUuid(vrUuid);
        return haUuid == null ? null : getMasterUuidByVpcHaRouterUuid(haUuid);
    }

    @Override
    public void attachNetworkServiceToHaRouter(String type, List<String> uuids, String vrUuid) {
        String haUuid = getVpcHaGroupUuid(vrUuid);
        if (haUuid == null) {
            return;
        }
        List<VpcHaGroupNetworkServiceRefVO> refs = new ArrayList<>();
        for (String uuid : uuids) {
            boolean exists = Q.New(VpcHaGroupNetworkServiceRefVO.class)
                    .eq(VpcHaGroupNetworkServiceRefVO_.vpcHaRouterUuid, haUuid)
                    .eq(VpcHaGroupNetworkServiceRefVO_.networkServiceName, type)
                    .eq(VpcHaGroupNetworkServiceRefVO_.networkServiceUuid, uuid)
                    .isExists();
            if (!exists) {
                VpcHaGroupNetworkServiceRefVO ref = new VpcHaGroupNetworkServiceRefVO();
                ref.setVpcHaRouterUuid(haUuid);
                ref.setNetworkServiceName(type);
                ref.setNetworkServiceUuid(uuid);
                refs.add(ref);
            }
        }
        dbf.persistCollection(refs);
    }

    @Override
    public void detachNetworkServiceFromHaRouter(String type, List<String> uuids, String vrUuid) {
        SQL.New(VpcHaGroupNetworkServiceRefVO.class)
                .eq(VpcHaGroupNetworkServiceRefVO_.vpcHaRouterUuid, getVpcHaGroupUuid(vrUuid))
                .eq(VpcHaGroupNetworkServiceRefVO_.networkServiceName, type)
                .in(VpcHaGroupNetworkServiceRefVO_.networkServiceUuid, uuids)
                .delete();
    }
}
