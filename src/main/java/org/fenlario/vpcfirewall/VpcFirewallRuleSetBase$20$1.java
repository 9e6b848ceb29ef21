/*
 * Callback for the backend's delete-rule call on a virtual router. On success it removes the
 * VpcFirewallRuleVO row whose key is the message's rule UUID, replies, and advances the task
 * chain. On failure it sets the error on the reply, replies, and advances the chain. Each public
 * method first sets thread context. It then runs its body through the async-backup around advice
 * and the single-call guard. The message, reply and chain come from the enclosing task, and both
 * paths use them.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.DeleteFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.api.DeleteFirewallRuleOnVRouterReply;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

class VpcFirewallRuleSetBase$20$1 extends Completion {
    /**
     * Enclosing delete task; through its this$0 the bodies reach the rule set's dbf and bus.
     */
    final VpcFirewallRuleSetBase$20 this$1;
    private final DeleteFirewallRuleOnVRouterMsg val$msg;
    private final DeleteFirewallRuleOnVRouterReply val$reply;
    /**
     * Advanced by next() on both the success and the failure path, always as the last step.
     */
    private final SyncTaskChain val$chain;

    VpcFirewallRuleSetBase$20$1(VpcFirewallRuleSetBase$20 parent, AsyncBackup backup, AsyncBackup[] backups, DeleteFirewallRuleOnVRouterMsg msg, DeleteFirewallRuleOnVRouterReply reply, SyncTaskChain chain) {
        this.this$1 = parent;
        this.val$msg = msg;
        this.val$reply = reply;
        this.val$chain = chain;

        super(backup, backups);
        // After construction, the instance is handed to the thread-context after advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success()
    {
        // Thread context is set before the async-backup advice decides when the closure runs the
        // success body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);

        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VpcFirewallRuleSetBase$20$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode)
    {
        // The failure path sets thread context the same way before its own around advice.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);

        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The error code rides at index 1 so the closure can pass it on to the failure body.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VpcFirewallRuleSetBase$20$1$AjcClosure7(args));
    }

    // drops the rule record once the virtual router has removed it
    static final void success_aroundBody0(VpcFirewallRuleSetBase$20$1 ajc$this)
    {
        // The row goes before the reply, so it is already deleted when the sender receives the
        // answer.
        ajc$this.this$1.this$0.dbf.removeByPrimaryKey(ajc$this.val$msg.getRuleUuid(), VpcFirewallRuleVO.class);
        ajc$this.this$1.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
        // The chain moves on only after the reply has been sent.
        ajc$this.val$chain.next();
    }

    // guards the completion so that it is handled only once
    static final void success_aroundBody2(VpcFirewallRuleSetBase$20$1 ajc$this)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = ajc$this;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new VpcFirewallRuleSetBase$20$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(VpcFirewallRuleSetBase$20$1 ajc$this, ErrorCode errorCode)
    {
        // On failure the rule row is left in place; the error travels back on the reply.
        ajc$this.val$reply.setError(errorCode);
        ajc$this.this$1.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
        ajc$this.val$chain.next();
    }

    /**
     * Adds the single-call guard on the failure side, carrying the error code at args[1].
     */
    static final void fail_aroundBody6(VpcFirewallRuleSetBase$20$1 ajc$this, ErrorCode errorCode)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new VpcFirewallRuleSetBase$20$1$AjcClosure5(args));
    }
}
