/*
 * Callback for the backend's create-rule call on a virtual router. On success it only replies and
 * advances the chain; unlike the delete callback, it touches no database row. On failure it puts
 * the error code on the reply first. success() runs through AjcClosure3, success_aroundBody2 and
 * AjcClosure1 into success_aroundBody0. fail() runs through AjcClosure7, fail_aroundBody6 and
 * AjcClosure5 into fail_aroundBody4, after setting thread context.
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
import org.fenlario.vpcfirewall.api.CreateFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.api.CreateFirewallRuleOnVRouterReply;

class VpcFirewallRuleSetBase$21$1 extends Completion {
    final VpcFirewallRuleSetBase$21 this$1;
    private final CreateFirewallRuleOnVRouterMsg val$msg;
    private final CreateFirewallRuleOnVRouterReply val$reply;
    /**
     * Advanced by next() on both outcomes, each time after the reply.
     */
    private final SyncTaskChain val$chain;

    VpcFirewallRuleSetBase$21$1(VpcFirewallRuleSetBase$21 parent, AsyncBackup backup, AsyncBackup[] backups, CreateFirewallRuleOnVRouterMsg msg, CreateFirewallRuleOnVRouterReply reply, SyncTaskChain chain) {
        this.this$1 = parent;
        this.val$msg = msg;
        this.val$reply = reply;
        this.val$chain = chain;

        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success()
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);

        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The async-backup advice wraps the path that ends in success_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VpcFirewallRuleSetBase$21$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);

        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // The error code is at args[1], which the inner closures later read as state[1].
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VpcFirewallRuleSetBase$21$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(VpcFirewallRuleSetBase$21$1 ajc$this)
    {
        // The reply is sent with no error set, then the chain advances, in the same order as the
        // failure path.
        ajc$this.this$1.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
        ajc$this.val$chain.next();
    }

    // guards the completion so that it is handled only once
    static final void success_aroundBody2(VpcFirewallRuleSetBase$21$1 ajc$this)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = ajc$this;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new VpcFirewallRuleSetBase$21$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(VpcFirewallRuleSetBase$21$1 ajc$this, ErrorCode errorCode)
    {
        // The error must be on the reply before it is sent, or the sender would see a success.
        ajc$this.val$reply.setError(errorCode);
        ajc$this.this$1.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
        ajc$this.val$chain.next();
    }

    static final void fail_aroundBody6(VpcFirewallRuleSetBase$21$1 ajc$this, ErrorCode errorCode)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new VpcFirewallRuleSetBase$21$1$AjcClosure5(args));
    }
}
