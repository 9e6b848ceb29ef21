// Stand-in for the host server: repeats a change on the HA peer of a router, by the callback given for the task's name.
package org.fenlario.network.service.virtualrouter.ha;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.core.Completion;
import org.fenlario.header.network.service.VirtualRouterHaCallbackStruct;
import org.fenlario.header.network.service.VirtualRouterHaGetCallbackExtensionPoint;
import org.fenlario.header.network.service.VirtualRouterHaTask;

public class VirtualRouterHaBackend {
    @Autowired
    private PluginRegistry pluginRgty;

    // With no peer there is nothing to repeat; a task name nobody registered fails.
    public void submitVirtualRouterHaTask(VirtualRouterHaTask task, Completion completion) {
        if (task.getPeerRouterUuid() == null) {
            completion.success();
            return;
        }
        for (VirtualRouterHaGetCallbackExtensionPoint extp : pluginRgty.getExtensionList(VirtualRouterHaGetCallbackExtensionPoint.class)) {
            for (VirtualRouterHaCallbackStruct struct : extp.getCallback()) {
                if (struct.type.equals(task.getTaskName())) {
                    struct.callback.callBack(task.getPeerRouterUuid(), task, completion);
                    return;
                }
            }
        }
        completion.fail(Platform.operr("no callback for virtual router HA task[%s]", task.getTaskName()));
    }
}
