/*
 * Relays a nested step's outcome to the Completion captured from VpcFirewallBackend$8, and adds no
 * decisions of its own. success and fail follow one order. SetThreadContextAspect's before advice
 * runs first, then AsyncBackupAspect's around advice with AjcClosure3 or AjcClosure7. That closure
 * calls aroundBody2 or aroundBody6, which wrap AjcClosure1 or AjcClosure5 in
 * CompletionSingleCallAspect's around advice. Only the innermost aroundBody0 or aroundBody4 calls
 * val$completion, so if an advice does not proceed, this object tells the caller nothing.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

// Forwards the result to the caller's completion.
class VpcFirewallBackend$8$1 extends Completion {
    final VpcFirewallBackend$8 this$1;
    /**
     * Completion that receives success or the unchanged ErrorCode.
     */
    private final Completion val$completion;

    VpcFirewallBackend$8$1(VpcFirewallBackend$8 outer, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        super(backup, backups);
        this$1 = outer;
        val$completion = completion;
        // After advice on construction, run once the outer reference and the completion are
        // stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VpcFirewallBackend$8$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Local copy goes into args[1], which the failure closures read back as state[1].
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VpcFirewallBackend$8$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(VpcFirewallBackend$8$1 ajc$this) {
        ajc$this.val$completion.success();
    }

    /**
     * Middle success layer, reached from AjcClosure3, so the single-call advice runs inside the
     * backup advice.
     */
    static final void success_aroundBody2(VpcFirewallBackend$8$1 ajc$this) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = ajc$this;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new VpcFirewallBackend$8$1$AjcClosure1(args));
    }

    /**
     * Innermost failure step; the caller sees the exact ErrorCode passed to fail.
     */
    static final void fail_aroundBody4(VpcFirewallBackend$8$1 ajc$this, ErrorCode errorCode) {
        ajc$this.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(VpcFirewallBackend$8$1 ajc$this, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new VpcFirewallBackend$8$1$AjcClosure5(args));
    }
}
