/*
 * Completion given to access$4 for a detach request; its only effect when done fires is to advance
 * the SyncTaskChain of the $15 task that built it. done sets thread context, then control runs
 * through AsyncBackupAspect, $15$1$AjcClosure3, done_aroundBody2, CompletionSingleCallAspect and
 * $15$1$AjcClosure1 before it reaches done_aroundBody0.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class VpcFirewallRuleSetBase$15$1 extends NoErrorCompletion {
    final VpcFirewallRuleSetBase$15 this$1;
    /**
     * The chain to advance once done fires; $15.run_aroundBody0 leaves advancing it to this
     * completion.
     */
    private final SyncTaskChain val$chain;

    VpcFirewallRuleSetBase$15$1(VpcFirewallRuleSetBase$15 task, AsyncBackup[] backups, SyncTaskChain syncTaskChain) {
        this.this$1 = task;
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
                new VpcFirewallRuleSetBase$15$1$AjcClosure3(args));
    }

    /**
     * Advances the chain without inspecting any result, since done takes no arguments and this
     * completion reports no error.
     */
    static final void done_aroundBody0(VpcFirewallRuleSetBase$15$1 completion) {
        completion.val$chain.next();
    }

    /**
     * Wraps the innermost body in the CompletionSingleCallAspect advice, handing it the completion
     * at index 0.
     */
    static final void done_aroundBody2(VpcFirewallRuleSetBase$15$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion,
                new VpcFirewallRuleSetBase$15$1$AjcClosure1(args));
    }
}
