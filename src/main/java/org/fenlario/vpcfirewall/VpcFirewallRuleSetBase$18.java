/*
 * Chain task that serializes the application of rule-set changes: it is queued under the owning
 * base's syncThreadName. When it runs, it creates an empty ApplyRuleSetChangesReply and starts the
 * apply step with a completion that replies and then releases the chain. run restores thread
 * context, then nests AsyncBackupAspect and LogSafeAspect around advice through two closures
 * before reaching run_aroundBody0. The chain is released only from that completion, so the task
 * holds the queue for the whole asynchronous apply.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.vpcfirewall.api.ApplyRuleSetChangesMsg;
import org.fenlario.vpcfirewall.api.ApplyRuleSetChangesReply;

class VpcFirewallRuleSetBase$18 extends ChainTask {
    final VpcFirewallRuleSetBase base;
    private final ApplyRuleSetChangesMsg msg;

    VpcFirewallRuleSetBase$18(VpcFirewallRuleSetBase base, AsyncBackup backupTarget, AsyncBackup[] paramsTarget, ApplyRuleSetChangesMsg msg) {
        this.base = base;
        this.msg = msg;
        super(backupTarget, paramsTarget);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // The mask-words advice sits in finally, so it runs even if the thread-context advice
            // throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Every task built from the same base returns this value, so such tasks run one at a time.
     */
    public String getSyncSignature() {
        return base.syncThreadName;
    }

    @Override
    public void run(SyncTaskChain chain) {
        SyncTaskChain chain1 = chain;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objects = new Object[]{this, chain1};
        // Closure3 leads to run_aroundBody2, which adds the log-safe layer before the body.
        AroundClosure ajc$aroundClosure = new VpcFirewallRuleSetBase$18$AjcClosure3(objects);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, ajc$aroundClosure);
    }

    static final void run_aroundBody2(VpcFirewallRuleSetBase$18 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] objects = new Object[]{task, chain};
        AroundClosure ajc$aroundClosure = new VpcFirewallRuleSetBase$18$AjcClosure1(objects);
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, ajc$aroundClosure);
    }

    static final void run_aroundBody0(VpcFirewallRuleSetBase$18 task, SyncTaskChain chain) {
        ApplyRuleSetChangesReply reply = new ApplyRuleSetChangesReply();
        // The request message doubles as the completion's backup target. This method never calls
        // chain.next() itself; the chain is handed to the completion, which calls next() on
        // success or failure.
        VpcFirewallRuleSetBase.access$6(task.base, new VpcFirewallRuleSetBase$18$1(task, task.msg, new AsyncBackup[0], task.msg, reply, chain));
    }

    public String getName() {
        // Name equals the sync signature, so the task reports under its queue name.
        return getSyncSignature();
    }
}
