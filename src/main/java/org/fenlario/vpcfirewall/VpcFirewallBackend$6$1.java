/*
 * Relays the result of the step started from VpcFirewallBackend$6 to the caller's Completion, and
 * adds no logic of its own. success and fail run in the same order. First comes
 * SetThreadContextAspect's before advice. Then AsyncBackupAspect's around advice receives an
 * AjcClosure, which calls aroundBody2 or aroundBody6. Those methods wrap a second closure in
 * CompletionSingleCallAspect's around advice. Only the innermost aroundBody0 or aroundBody4
 * touches val$completion, so the caller is told only if every advice proceeds.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

// Forwards the result of applying the rule to the caller's completion.
class VpcFirewallBackend$6$1 extends Completion {
    /**
     * Outer callback instance that built this relay.
     */
    final VpcFirewallBackend$6 this$1;
    /**
     * Caller's completion; VpcFirewallBackend$6 passes this same object as the AsyncBackup given
     * to super.
     */
    private final Completion val$completion;

    VpcFirewallBackend$6$1(VpcFirewallBackend$6 outer, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        super(backup, backups);
        this$1 = outer;
        val$completion = completion;
        // After advice on construction, run only once both fields are stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // args[0] is this object, because the static body methods reach val$completion only
        // through it.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VpcFirewallBackend$6$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Local copy goes into args[1], and the failure closures read it back as state[1].
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VpcFirewallBackend$6$1$AjcClosure7(args));
    }

    /**
     * Innermost success step, reached only after both around advices proceed.
     */
    static final void success_aroundBody0(VpcFirewallBackend$6$1 ajc$this) {
        ajc$this.val$completion.success();
    }

    static final void success_aroundBody2(VpcFirewallBackend$6$1 ajc$this) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = ajc$this;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new VpcFirewallBackend$6$1$AjcClosure1(args));
    }

    /**
     * Innermost failure step, which hands on the unchanged ErrorCode.
     */
    static final void fail_aroundBody4(VpcFirewallBackend$6$1 ajc$this, ErrorCode errorCode) {
        ajc$this.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(VpcFirewallBackend$6$1 ajc$this, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new VpcFirewallBackend$6$1$AjcClosure5(args));
    }
}
