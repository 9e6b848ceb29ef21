/*
 * Completion callback in a per-vRouter chain: on success it starts a further backend call for the
 * same vRouter, and on failure it hands the error to the caller's completion. Each outcome first
 * sets the thread context and then passes through the async-backup around advice. The static
 * aroundBody methods hold the real work and the single-call wrapping placed around it, and they
 * reach it through closures that carry this callback by position.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class VpcFirewallBackend$8 extends Completion {

    /**
     * Outer backend instance, needed because success_aroundBody0 passes it to the static
     * VpcFirewallBackend.access$7.
     */
    final VpcFirewallBackend backend;
    private final String vRouterUuid;
    /**
     * Caller's completion: fail reports to it directly, while success passes it into the new $8$1
     * callback.
     */
    private final Completion completion;

    VpcFirewallBackend$8(VpcFirewallBackend backend, AsyncBackup backup, AsyncBackup[] backups, String vRouterUuid, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.vRouterUuid = vRouterUuid;
        this.completion = completion;
        // The thread-context after advice is the last step of the constructor, so every field is
        // already assigned when it runs.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Goes through the async-backup aspect, then the single-call aspect, before success_aroundBody0 runs.
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] closureState = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VpcFirewallBackend$8$AjcClosure3(closureState));
    }

    // Goes through the async-backup aspect, then the single-call aspect, before fail_aroundBody4 runs.
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] closureState = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VpcFirewallBackend$8$AjcClosure7(closureState));
    }

    /**
     * Success does not finish the caller here. It starts the next call for the same vRouter and
     * leaves reporting to the new $8$1 callback, which is given the caller's completion twice and
     * an empty backup array.
     */
    static final void success_aroundBody0(VpcFirewallBackend$8 self) {
        VpcFirewallBackend.access$7(self.backend, self.vRouterUuid, new VpcFirewallBackend$8$1(self, self.completion, new AsyncBackup[0], self.completion));
    }

    /**
     * Wraps the single-call aspect around AjcClosure1, whose state array holds just this callback
     * at index 0.
     */
    static final void success_aroundBody2(VpcFirewallBackend$8 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] closureState = new Object[]{self};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VpcFirewallBackend$8$AjcClosure1(closureState));
    }

    static final void fail_aroundBody4(VpcFirewallBackend$8 self, ErrorCode errorCode) {
        // The error reaches the caller unchanged, with no vRouter context added.
        self.completion.fail(errorCode);
    }

    /**
     * Same single-call wrapping as on the success side, with the error code carried at index 1 of
     * the closure state.
     */
    static final void fail_aroundBody6(VpcFirewallBackend$8 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] closureState = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VpcFirewallBackend$8$AjcClosure5(closureState));
    }
}
