// Stand-in for the host server: the router agent's answer to a VirtualRouterAsyncHttpCallMsg, kept as JSON.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.gson.JSONObjectUtil;

public class VirtualRouterAsyncHttpCallReply extends MessageReply {
    private String response;

    public void setResponse(Object response) {
        this.response = JSONObjectUtil.toJsonString(response);
    }

    // Reads the answer as the response class the caller expects, as the agent's JSON would be read.
    public <T> T toResponse(Class<T> clazz) {
        return JSONObjectUtil.toObject(response, clazz);
    }
}
