// Stand-in for the host server: an HA task name with the callback that runs it.
package org.fenlario.header.network.service;

public class VirtualRouterHaCallbackStruct {
    public String type;
    public VirtualRouterHaCallbackInterface callback;
}
