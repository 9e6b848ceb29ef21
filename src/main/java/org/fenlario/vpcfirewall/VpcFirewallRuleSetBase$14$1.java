/*
 * NoErrorCompletion that moves a SyncTaskChain on to its next task once its work finishes. done
 * first runs the thread-context before advice, then nests two around advices. AsyncBackupAspect
 * proceeds through VpcFirewallRuleSetBase$14$1$AjcClosure3 into doneWithSingleCall. That method
 * hands CompletionSingleCallAspect the closure VpcFirewallRuleSetBase$14$1$AjcClosure1, which
 * finally calls doneBody.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class VpcFirewallRuleSetBase$14$1 extends NoErrorCompletion {
    final VpcFirewallRuleSetBase$14 flow;
    private final SyncTaskChain chain;

    /**
     * Only the AsyncBackup array goes to the superclass, with no owner object, unlike the
     * Completion subclasses here that also pass __thiz__.
     */
    VpcFirewallRuleSetBase$14$1(VpcFirewallRuleSetBase$14 flow, final AsyncBackup[] __args__, final SyncTaskChain chain) {
        super(__args__);
        this.flow = flow;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // async backup wraps the single-call guard, which wraps the body
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new VpcFirewallRuleSetBase$14$1$AjcClosure3(args));
    }

    /**
     * Calling chain.next() is the sole effect of completing, and the only place this completion
     * hands control back to the chain.
     */
    static final void doneBody(VpcFirewallRuleSetBase$14$1 completion) {
        completion.chain.next();
    }

    /**
     * Builds a one-slot array holding the completion for the single-call advice. This method is
     * reached only from the async backup closure, so the backup advice stays outermost around the
     * body.
     */
    static final void doneWithSingleCall(VpcFirewallRuleSetBase$14$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion, new VpcFirewallRuleSetBase$14$1$AjcClosure1(args));
    }
}
