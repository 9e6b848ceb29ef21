// Stand-in for the host server: keys of the data a virtual router flow chain carries.
package org.fenlario.network.service.virtualrouter;

public interface VirtualRouterConstant {
    enum Param {
        VR
    }
}
