/*
 * Completion given to access$5 once a delete request passes the reference check; when done fires
 * it publishes the delete event on the owner's bus and then advances the chain. done sets thread
 * context, then control runs through AsyncBackupAspect, $16$1$AjcClosure3, done_aroundBody2,
 * CompletionSingleCallAspect and $16$1$AjcClosure1 before it reaches done_aroundBody0.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleSetEvent;

class VpcFirewallRuleSetBase$16$1 extends NoErrorCompletion {
    final VpcFirewallRuleSetBase$16 this$1;
    /**
     * The event created in $16.run_aroundBody0 from the message id; on the path that builds this
     * completion, no error is set on it there.
     */
    private final APIDeleteFirewallRuleSetEvent val$evt;
    private final SyncTaskChain val$chain;

    VpcFirewallRuleSetBase$16$1(VpcFirewallRuleSetBase$16 task, AsyncBackup[] backups,
            APIDeleteFirewallRuleSetEvent event, SyncTaskChain syncTaskChain) {
        this.this$1 = task;
        this.val$evt = event;
        this.val$chain = syncTaskChain;
        super(backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the completion body is passed through the async-backup aspect, then the single-call aspect
    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new VpcFirewallRuleSetBase$16$1$AjcClosure3(args));
    }

    /**
     * Publishes first and advances second, so the event for this request goes out before
     * chain.next() is called; no error is set on the event anywhere along this path.
     */
    static final void done_aroundBody0(VpcFirewallRuleSetBase$16$1 completion) {
        completion.this$1.this$0.bus.publish(completion.val$evt);
        completion.val$chain.next();
    }

    static final void done_aroundBody2(VpcFirewallRuleSetBase$16$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion,
                new VpcFirewallRuleSetBase$16$1$AjcClosure1(args));
    }
}
