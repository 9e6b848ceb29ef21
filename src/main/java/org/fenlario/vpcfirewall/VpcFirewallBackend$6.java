/*
 * Serves as the Completion of an earlier asynchronous step. On success it starts the next step
 * through VpcFirewallBackend.access$6, passing the VPC uuid and L3 network uuid taken from the
 * message along with the prepared command unchanged. On failure it passes the error straight to
 * the caller and starts nothing. Before a body runs, both success and fail go through
 * SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice via AjcClosure3
 * or AjcClosure7, then CompletionSingleCallAspect's around advice via AjcClosure1 or AjcClosure5.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.CreateFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

// On success, sends the create-rule command to the vRouter of the VPC.
class VpcFirewallBackend$6 extends Completion {
    /**
     * Backend on which access$6 is called.
     */
    final VpcFirewallBackend this$0;
    /**
     * Supplies the VPC uuid and, through getRefVO, the L3 network uuid; a null refVO makes the
     * success path throw NullPointerException.
     */
    private final CreateFirewallRuleOnVRouterMsg val$msg;
    private final VpcFirewallCommands.CreateFirewallRuleCmd val$cmd;
    /**
     * Caller's completion: it gets this step's error directly, and the next step's outcome through
     * VpcFirewallBackend$6$1.
     */
    private final Completion val$completion;

    VpcFirewallBackend$6(VpcFirewallBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            CreateFirewallRuleOnVRouterMsg msg, VpcFirewallCommands.CreateFirewallRuleCmd cmd, Completion completion) {
        super(backup, backups);
        this$0 = backend;
        val$msg = msg;
        val$cmd = cmd;
        val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VpcFirewallBackend$6$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VpcFirewallBackend$6$AjcClosure7(args));
    }

    static final void success_aroundBody0(VpcFirewallBackend$6 ajc$this) {
        // val$completion is passed twice to the new relay, once as its AsyncBackup with an empty
        // backup array and once as the completion it forwards to, so whatever access$6 reports
        // ends at the caller.
        VpcFirewallBackend.access$6(ajc$this.this$0, ajc$this.val$msg.getVpcUuid(),
                ajc$this.val$msg.getRefVO().getL3NetworkUuid(), ajc$this.val$cmd,
                new VpcFirewallBackend$6$1(ajc$this, ajc$this.val$completion, new AsyncBackup[0],
                ajc$this.val$completion));
    }

    static final void success_aroundBody2(VpcFirewallBackend$6 ajc$this) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = ajc$this;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new VpcFirewallBackend$6$AjcClosure1(args));
    }

    /**
     * The failure path never reaches access$6, and the caller gets the same ErrorCode object.
     */
    static final void fail_aroundBody4(VpcFirewallBackend$6 ajc$this, ErrorCode errorCode) {
        ajc$this.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(VpcFirewallBackend$6 ajc$this, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new VpcFirewallBackend$6$AjcClosure5(args));
    }
}
