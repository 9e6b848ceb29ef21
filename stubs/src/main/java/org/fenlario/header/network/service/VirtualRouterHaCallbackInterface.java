// Stand-in for the host server: runs an HA task on the router vrUuid.
package org.fenlario.header.network.service;

import org.fenlario.header.core.Completion;

public interface VirtualRouterHaCallbackInterface {
    void callBack(String vrUuid, VirtualRouterHaTask task, Completion completion);
}
