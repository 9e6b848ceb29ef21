/*
 * Handles the bus reply for creating a firewall rule whose VpcFirewallRuleVO is handed in by the
 * owner. On success it marks the VO applied and updates it; on failure it removes it. On either
 * path the create event is published exactly once. run sets thread context, then the
 * AsyncBackupAspect advice reaches run_aroundBody0 through $17$AjcClosure1.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleEvent;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

class VpcFirewallRuleSetBase$17 extends CloudBusCallBack {
    private final APICreateFirewallRuleEvent val$evt;
    private final VpcFirewallRuleVO val$finalVO;
    final VpcFirewallRuleSetBase this$0;

    // the reply handler is passed through the async-backup aspect
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VpcFirewallRuleSetBase$17$AjcClosure1(args));
    }

    VpcFirewallRuleSetBase$17(VpcFirewallRuleSetBase base, AsyncBackup backup, AsyncBackup[] backups, VpcFirewallRuleVO vo, APICreateFirewallRuleEvent event) {
        this.this$0 = base;
        this.val$finalVO = vo;
        this.val$evt = event;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(VpcFirewallRuleSetBase$17 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.val$finalVO.setApplied(true);
            // The inventory is built from the object that updateAndRefresh returns, cast back to
            // VpcFirewallRuleVO, not from val$finalVO itself.
            callback.val$evt.setInventory(VpcFirewallRuleInventory.valueOf((VpcFirewallRuleVO) callback.this$0.dbf.updateAndRefresh(callback.val$finalVO)));
            callback.this$0.bus.publish(callback.val$evt);
            return;
        }
        // On the failure path it logs only the error cause, removes the VO through dbf, and copies
        // the reply's error onto the event before publishing it.
        VpcFirewallRuleSetBase.logger.debug(String.format("create firewall rule failed, because %s", new Object[]{reply.getError().getCause()}));
        callback.this$0.dbf.remove(callback.val$finalVO);
        callback.val$evt.setError(reply.getError());
        callback.this$0.bus.publish(callback.val$evt);
    }
}
