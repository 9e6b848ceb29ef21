/*
 * Wraps an APIAttachFirewallRuleSetToL3Msg in a ChainTask that, when run, passes the message to
 * VpcFirewallRuleSetBase.access$3 along with a $14$1 completion carrying the message and the
 * chain. Control goes from run through the AsyncBackupAspect around advice into $14$AjcClosure3,
 * then run_aroundBody2, the LogSafeAspect around advice and $14$AjcClosure1, and ends in
 * run_aroundBody0.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Msg;

class VpcFirewallRuleSetBase$14 extends ChainTask {
    final VpcFirewallRuleSetBase this$0;
    private final APIAttachFirewallRuleSetToL3Msg val$msg;

    VpcFirewallRuleSetBase$14(VpcFirewallRuleSetBase base, AsyncBackup backup, AsyncBackup[] backups,
            APIAttachFirewallRuleSetToL3Msg msg) {
        this.this$0 = base;
        this.val$msg = msg;
        super(backup, backups);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // This advice sits in finally so the PassMaskWordsAspect advice runs even when the
            // HasThreadContextAspect advice throws; that exception still propagates afterwards.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Every task built by the same VpcFirewallRuleSetBase reports that owner's syncThreadName,
     * whatever message it carries.
     */
    public String getSyncSignature() {
        return this.this$0.syncThreadName;
    }

    // the task body is passed through the async-backup aspect, then the log-safe aspect
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, chain};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VpcFirewallRuleSetBase$14$AjcClosure3(args));
    }

    public String getName() {
        return getSyncSignature();
    }

    /**
     * Never calls chain.next() itself; the chain travels into the completion, and the message and
     * chain are also given to it as its AsyncBackup array.
     */
    static final void run_aroundBody0(VpcFirewallRuleSetBase$14 task, SyncTaskChain chain) {
        VpcFirewallRuleSetBase.access$3(task.this$0, task.val$msg,
                new VpcFirewallRuleSetBase$14$1(task, new AsyncBackup[]{task.val$msg, chain}, chain));
    }

    /**
     * Passes the task and the chain, in that order, to $14$AjcClosure1 for the LogSafeAspect
     * advice.
     */
    static final void run_aroundBody2(VpcFirewallRuleSetBase$14 task, SyncTaskChain chain) {
        LogSafeAspect logSafeAspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[]{task, chain};
        logSafeAspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new VpcFirewallRuleSetBase$14$AjcClosure1(args));
    }
}
