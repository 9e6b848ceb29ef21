// Stand-in for the host server: gives the callbacks of the HA tasks a service submits.
package org.fenlario.header.network.service;

import java.util.List;

public interface VirtualRouterHaGetCallbackExtensionPoint {
    List<VirtualRouterHaCallbackStruct> getCallback();
}
