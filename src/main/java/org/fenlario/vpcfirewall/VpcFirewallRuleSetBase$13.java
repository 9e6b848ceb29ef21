/*
 * Handles the bus reply to a rule-set apply request by filling in an APIApplyRuleSetChangesEvent
 * and publishing it. run wraps runBody in thread-context before advice and async backup around
 * advice through VpcFirewallRuleSetBase$13$AjcClosure1. On success the event gets an inventory
 * built from the base's self record; on failure it gets the reply's error.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vpcfirewall.api.APIApplyRuleSetChangesEvent;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetInventory;

class VpcFirewallRuleSetBase$13 extends CloudBusCallBack {
    final VpcFirewallRuleSetBase base;
    private final APIApplyRuleSetChangesEvent evt;

    VpcFirewallRuleSetBase$13(VpcFirewallRuleSetBase base, final AsyncBackup __thiz__, final AsyncBackup[] __args__, final APIApplyRuleSetChangesEvent evt) {
        super(__thiz__, __args__);
        this.base = base;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        // the reply handling runs inside the async backup aspect
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VpcFirewallRuleSetBase$13$AjcClosure1(args));
    }

    /**
     * refresh is called before VpcFirewallRuleSetInventory.valueOf reads base.self, so the
     * inventory reflects whatever self holds after refresh. The publish sits outside the if, so
     * the event is sent once for either outcome.
     */
    static final void runBody(VpcFirewallRuleSetBase$13 callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            callBack.base.refresh();
            callBack.evt.setInventory(VpcFirewallRuleSetInventory.valueOf(callBack.base.self));
        } else {
            callBack.evt.setError(reply.getError());
        }
        callBack.base.bus.publish(callBack.evt);
    }
}
