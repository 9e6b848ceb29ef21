/*
 * Completion given to the rule-set apply step of a queued task: on either outcome it answers the
 * ApplyRuleSetChangesMsg with its reply and then advances the sync chain. Each public callback
 * first restores thread context, then nests two around advices, AsyncBackupAspect outside and
 * CompletionSingleCallAspect inside, through closures before the plain body runs. The message, the
 * reply and the chain are captured from the enclosing task and never reassigned.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.ApplyRuleSetChangesMsg;
import org.fenlario.vpcfirewall.api.ApplyRuleSetChangesReply;

class VpcFirewallRuleSetBase$18$1 extends Completion {
    /**
     * Enclosing task; its base field reaches the message bus used to send the reply.
     */
    final VpcFirewallRuleSetBase$18 this$1;
    private final ApplyRuleSetChangesMsg val$msg;
    private final ApplyRuleSetChangesReply val$reply;
    private final SyncTaskChain val$chain;

    VpcFirewallRuleSetBase$18$1(VpcFirewallRuleSetBase$18 task, AsyncBackup backupTarget, AsyncBackup[] paramsTarget, ApplyRuleSetChangesMsg val$msg, ApplyRuleSetChangesReply val$reply, SyncTaskChain val$chain) {
        this.this$1 = task;
        this.val$msg = val$msg;
        this.val$reply = val$reply;
        this.val$chain = val$chain;
        super(backupTarget, paramsTarget);
        // After-advice runs once construction is done, so the thread-context aspect sees the
        // finished completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // Context is restored before the backup advice, so everything nested below runs with the
        // caller's thread context.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objects = new Object[]{this};
        // Closure3 leads to success_aroundBody2, which adds the single-call layer before the real
        // body success_aroundBody0 runs.
        AroundClosure ajc$aroundClosure = new VpcFirewallRuleSetBase$18$1$AjcClosure3(objects);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, ajc$aroundClosure);
    }

    static final void success_aroundBody0(VpcFirewallRuleSetBase$18$1 completion) {
        // The reply goes out before chain.next(), so the caller has its answer before the next
        // task with the same signature starts.
        completion.this$1.base.bus.reply(completion.val$msg, completion.val$reply);
        completion.val$chain.next();
    }

    static final void success_aroundBody2(VpcFirewallRuleSetBase$18$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objects = new Object[]{completion};
        AroundClosure ajc$aroundClosure = new VpcFirewallRuleSetBase$18$1$AjcClosure1(objects);
        // Proceeding from this advice reaches success_aroundBody0 through
        // VpcFirewallRuleSetBase$18$1$AjcClosure1.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, ajc$aroundClosure);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode errorCode1 = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error is placed at index 1 because the closures read it as state[1].
        Object[] objects = new Object[]{this, errorCode1};
        AroundClosure ajc$aroundClosure = new VpcFirewallRuleSetBase$18$1$AjcClosure7(objects);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, ajc$aroundClosure);
    }

    static final void fail_aroundBody4(VpcFirewallRuleSetBase$18$1 completion, ErrorCode errorCode) {
        // The error is set on the same reply object, so one bus.reply covers both outcomes.
        // chain.next() also runs on failure; without it, later tasks with this signature would not
        // start.
        completion.val$reply.setError(errorCode);
        completion.this$1.base.bus.reply(completion.val$msg, completion.val$reply);
        completion.val$chain.next();
    }

    static final void fail_aroundBody6(VpcFirewallRuleSetBase$18$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objects = new Object[]{completion, errorCode};
        AroundClosure ajc$aroundClosure = new VpcFirewallRuleSetBase$18$1$AjcClosure5(objects);
        // Proceeding from this advice reaches fail_aroundBody4 through AjcClosure5.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, ajc$aroundClosure);
    }
}
