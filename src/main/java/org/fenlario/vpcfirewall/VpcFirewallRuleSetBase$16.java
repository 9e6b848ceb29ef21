/*
 * Wraps an APIDeleteFirewallRuleSetMsg in a ChainTask that refuses the deletion while any
 * VpcFirewallRuleSetL3RefVO row still names the rule set's uuid. Control runs from run through
 * AsyncBackupAspect and $16$AjcClosure3, then run_aroundBody2, LogSafeAspect and $16$AjcClosure1,
 * and ends in run_aroundBody0. On refusal it publishes an error event and advances the chain at
 * once; otherwise it hands the message to VpcFirewallRuleSetBase.access$5, and the $16$1
 * completion later publishes the event and advances the chain.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleSetEvent;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;

class VpcFirewallRuleSetBase$16 extends ChainTask {
    final VpcFirewallRuleSetBase this$0;
    private final APIDeleteFirewallRuleSetMsg val$msg;

    VpcFirewallRuleSetBase$16(VpcFirewallRuleSetBase base, AsyncBackup backup, AsyncBackup[] backups,
            APIDeleteFirewallRuleSetMsg msg) {
        this.this$0 = base;
        this.val$msg = msg;
        super(backup, backups);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        return this.this$0.syncThreadName;
    }

    // the task body is passed through the async-backup aspect, then the log-safe aspect
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, chain};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VpcFirewallRuleSetBase$16$AjcClosure3(args));
    }

    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(VpcFirewallRuleSetBase$16 task, SyncTaskChain chain) {
        // The event is keyed by the message id from getId(), while the reference check and the
        // error text use getUuid(); the same event object is the one published on both paths.
        APIDeleteFirewallRuleSetEvent evt = new APIDeleteFirewallRuleSetEvent(task.val$msg.getId());
        // a rule set still referenced by an L3 network cannot be deleted
        if (Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, task.val$msg.getUuid()).isExists()) {
            // The uuid fills the %s, so a rule set with uuid X gives "can not delete ruleSet[X]
            // because it still attached to nic".
            evt.setError(Platform.argerr("can not delete ruleSet[%s] because it still attached to nic", new Object[]{task.val$msg.getUuid()}));
            task.this$0.bus.publish(evt);
            // No completion exists on this path, so the chain has to be advanced here; the return
            // then skips access$5.
            chain.next();
            return;
        }
        // Gives the completion both the event and the chain; it publishes the event and calls
        // chain.next() once done fires.
        VpcFirewallRuleSetBase.access$5(task.this$0, task.val$msg,
                new VpcFirewallRuleSetBase$16$1(task, new AsyncBackup[]{task.val$msg, chain}, evt, chain));
    }

    static final void run_aroundBody2(VpcFirewallRuleSetBase$16 task, SyncTaskChain chain) {
        LogSafeAspect logSafeAspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[]{task, chain};
        logSafeAspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new VpcFirewallRuleSetBase$16$AjcClosure1(args));
    }
}
