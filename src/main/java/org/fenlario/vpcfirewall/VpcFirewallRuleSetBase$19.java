/*
 * Bus callback for a firewall-rule delete sent onward: it records any failure on the API event,
 * removes the rule row, and publishes the event. run restores thread context, then runs the body
 * inside AsyncBackupAspect around advice via AjcClosure1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleEvent;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleMsg;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

class VpcFirewallRuleSetBase$19 extends CloudBusCallBack {
    final VpcFirewallRuleSetBase base;
    /**
     * Event returned to the API caller; it carries the error only if the reply failed.
     */
    private final APIDeleteFirewallRuleEvent val$evt;
    private final APIDeleteFirewallRuleMsg val$msg;

    VpcFirewallRuleSetBase$19(VpcFirewallRuleSetBase base, AsyncBackup backupTarget, AsyncBackup[] paramsTarget, APIDeleteFirewallRuleEvent val$evt, APIDeleteFirewallRuleMsg val$msg) {
        this.base = base;
        this.val$evt = val$evt;
        this.val$msg = val$msg;
        super(backupTarget, paramsTarget);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        MessageReply reply1 = reply;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objects = new Object[]{this, reply1};
        AroundClosure ajc$aroundClosure = new VpcFirewallRuleSetBase$19$AjcClosure1(objects);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, ajc$aroundClosure);
    }

    static final void run_aroundBody0(VpcFirewallRuleSetBase$19 callback, MessageReply reply) {
        // A failure is logged and copied onto the event, but it does not skip the steps below.
        if (!reply.isSuccess()) {
            VpcFirewallRuleSetBase.logger.debug(String.format("delete firewall rule failed, because %s", reply.getError().getCause()));
            callback.val$evt.setError(reply.getError());
        }

        // The row keyed by the API message UUID is removed whether the reply succeeded or not.
        // This happens before publishing, so a caller seeing the event no longer finds the rule.
        callback.base.dbf.removeByPrimaryKey(callback.val$msg.getUuid(), VpcFirewallRuleVO.class);
        callback.base.bus.publish(callback.val$evt);
    }
}
