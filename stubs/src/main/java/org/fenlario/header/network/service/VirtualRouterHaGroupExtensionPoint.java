// Stand-in for the host server: binds network services to the HA group of a router.
package org.fenlario.header.network.service;

import java.util.List;

public interface VirtualRouterHaGroupExtensionPoint {
    void attachNetworkServiceToHaRouter(String type, List<String> uuids, String vrUuid);

    void detachNetworkServiceFromHaRouter(String type, List<String> uuids, String vrUuid);
}
