/*
 * Bus callback for the router-side rule creation sent during an update: it fills the
 * APIUpdateFirewallRuleEvent with either the error or the updated rule's inventory, then publishes
 * it. run restores thread context, then runs the body inside AsyncBackupAspect around advice via
 * AjcClosure1. The event and the updated VO come from the flow that sent the message.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleEvent;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

class VpcFirewallRuleSetBase$2$1 extends CloudBusCallBack {
    final VpcFirewallRuleSetBase$2 outer;
    private final APIUpdateFirewallRuleEvent val$evt;
    /**
     * Updated rule as already saved by the flow; on success its inventory becomes the event
     * payload.
     */
    private final VpcFirewallRuleVO val$newest;

    VpcFirewallRuleSetBase$2$1(VpcFirewallRuleSetBase$2 outer, AsyncBackup backupTarget, AsyncBackup[] paramsTarget,
                               APIUpdateFirewallRuleEvent val$evt, VpcFirewallRuleVO val$newest) {
        this.outer = outer;
        this.val$evt = val$evt;
        this.val$newest = val$newest;
        super(backupTarget, paramsTarget);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        MessageReply reply1 = reply;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objects = new Object[]{this, reply1};
        AroundClosure ajc$aroundClosure = new VpcFirewallRuleSetBase$2$1$AjcClosure1(objects);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, ajc$aroundClosure);
    }

    static final void run_aroundBody0(VpcFirewallRuleSetBase$2$1 callback, MessageReply reply) {
        // Exactly one publish happens in each branch, so the API caller always receives one event.
        if (!reply.isSuccess()) {
            VpcFirewallRuleSetBase.logger.debug(String.format("update firewall rule failed, because %s", reply.getError().getCause()));
            callback.outer.base.dbf.update(callback.outer.val$old);
            callback.val$evt.setError(reply.getError());
            callback.outer.base.bus.publish(callback.val$evt);
        } else {
            // The inventory reflects the VO as the flow wrote it, for example holding the old UUID
            // and applied set to true.
            callback.val$evt.setInventory(VpcFirewallRuleInventory.valueOf(callback.val$newest));
            callback.outer.base.bus.publish(callback.val$evt);
        }
    }
}
