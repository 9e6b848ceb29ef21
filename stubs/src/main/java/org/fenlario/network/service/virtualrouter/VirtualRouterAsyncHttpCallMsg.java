// Stand-in for the host server: asks the router's VM service to post a command to a path of the router agent.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.header.message.NeedReplyMessage;

public class VirtualRouterAsyncHttpCallMsg extends NeedReplyMessage {
    private String vmInstanceUuid;
    private String path;
    private Object command;
    // When set, the call fails unless the router is connected.
    private boolean checkStatus;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Object getCommand() {
        return command;
    }

    public void setCommand(Object command) {
        this.command = command;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }
}
