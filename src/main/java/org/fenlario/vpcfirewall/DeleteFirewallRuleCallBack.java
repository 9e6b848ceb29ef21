/*
 * Handles the bus reply to the firewall-rule deletion sent by VpcFirewallRuleSetBase$1 and turns
 * it into the workflow's next step. run first invokes the thread-context before advice. It then
 * packs itself and the reply into a two-slot array and hands that to the async backup around
 * advice through DeleteFirewallRuleCallBackAjcClosure1, which calls the static runBody. runBody
 * either fails the FlowTrigger with the reply's error or advances it.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteFirewallRuleCallBack extends CloudBusCallBack {
    final VpcFirewallRuleSetBase$1 flow;
    private final FlowTrigger trigger;
    
    /**
     * The AsyncBackup arguments go to the superclass; the last step applies the thread-context
     * after advice to the finished object.
     */
    DeleteFirewallRuleCallBack(VpcFirewallRuleSetBase$1 flow, final AsyncBackup __thiz__, final AsyncBackup[] __args__, final FlowTrigger trigger) {
        super(__thiz__, __args__);
        this.flow = flow;
        this.trigger = trigger;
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
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new DeleteFirewallRuleCallBackAjcClosure1(args));
    }

    /**
     * Only one of fail or next is called per reply, and the return keeps a failed reply from also
     * advancing the trigger. Only the error's cause is logged, at debug level, while the full
     * ErrorCode is passed to fail.
     */
    static final void runBody(DeleteFirewallRuleCallBack callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            VpcFirewallRuleSetBase.logger.debug(String.format("delete firewall rule failed, because %s", reply.getError().getCause()));
            callBack.trigger.fail(reply.getError());
            return;
        }
        callBack.trigger.next();
    }
}
