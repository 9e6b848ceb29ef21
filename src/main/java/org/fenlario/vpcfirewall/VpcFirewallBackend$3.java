/*
 * Turns a cloud-bus message reply into the outcome of a Completion. run first applies
 * SetThreadContextAspect's before advice. It then wraps the reply handling in AsyncBackupAspect's
 * around advice, using a closure. That handling fails the completion with the reply's error or
 * reports success. The constructor gives the backups to CloudBusCallBack and registers the object
 * with HasThreadContextAspect only after both fields are set.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class VpcFirewallBackend$3 extends CloudBusCallBack {
    final VpcFirewallBackend this$0;
    /**
     * Completion supplied by the caller; it is told the result of the reply once the body runs.
     */
    private final Completion val$completion;
    
    VpcFirewallBackend$3(final VpcFirewallBackend this$0, final AsyncBackup backup, final AsyncBackup[] backups, final Completion val$completion) {
        super(backup, backups);
        this.this$0 = this$0;
        this.val$completion = val$completion;
        // Comes after the field assignments, so the after advice receives an object whose backend
        // and completion are already filled in.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(final MessageReply reply) {
        // The before advice is applied ahead of the around advice, so it takes effect before the
        // reply is examined.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VpcFirewallBackend$3$AjcClosure1(new Object[] { this, reply }));
    }
    
    static final void run_aroundBody0(final VpcFirewallBackend$3 vpcFirewallBackend$3, final MessageReply reply) {
        // Each run of the body calls exactly one of fail or success. A failed reply returns early,
        // so it never reaches success.
        if (!reply.isSuccess()) {
            vpcFirewallBackend$3.val$completion.fail(reply.getError());
            return;
        }
        vpcFirewallBackend$3.val$completion.success();
    }
}
