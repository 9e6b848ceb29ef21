/*
 * Wraps an APIDetachFirewallRuleSetFromL3Msg in a ChainTask that passes the message to
 * VpcFirewallRuleSetBase.access$4 together with a $15$1 completion. Control runs from run through
 * AsyncBackupAspect and $15$AjcClosure3, then run_aroundBody2, LogSafeAspect and $15$AjcClosure1,
 * and ends in run_aroundBody0. The task never advances the chain itself; $15$1 does that when its
 * done fires.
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
import org.fenlario.vpcfirewall.api.APIDetachFirewallRuleSetFromL3Msg;

class VpcFirewallRuleSetBase$15 extends ChainTask {
    final VpcFirewallRuleSetBase this$0;
    private final APIDetachFirewallRuleSetFromL3Msg val$msg;

    VpcFirewallRuleSetBase$15(VpcFirewallRuleSetBase base, AsyncBackup backup, AsyncBackup[] backups,
            APIDetachFirewallRuleSetFromL3Msg msg) {
        this.this$0 = base;
        this.val$msg = msg;
        super(backup, backups);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // As in the attach task, the PassMaskWordsAspect advice sits in finally so it runs
            // even if the HasThreadContextAspect advice throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Uses the owner's syncThreadName, as the attach and delete tasks also do, so all three report
     * one signature per VpcFirewallRuleSetBase.
     */
    public String getSyncSignature() {
        return this.this$0.syncThreadName;
    }

    // the task body is passed through the async-backup aspect, then the log-safe aspect
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds the task and index 1 the chain; $15$AjcClosure3 reads the chain back from
        // index 1.
        Object[] args = new Object[]{this, chain};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VpcFirewallRuleSetBase$15$AjcClosure3(args));
    }

    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(VpcFirewallRuleSetBase$15 task, SyncTaskChain chain) {
        VpcFirewallRuleSetBase.access$4(task.this$0, task.val$msg,
                new VpcFirewallRuleSetBase$15$1(task, new AsyncBackup[]{task.val$msg, chain}, chain));
    }

    static final void run_aroundBody2(VpcFirewallRuleSetBase$15 task, SyncTaskChain chain) {
        LogSafeAspect logSafeAspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[]{task, chain};
        logSafeAspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new VpcFirewallRuleSetBase$15$AjcClosure1(args));
    }
}
