/*
 * Final link of the chain started by VpcFirewallBackend$19: it is the callback handed to
 * VpcFirewallBackend.access$12 and relays that step's success or failure to the caller's
 * Completion. A call to success() passes through SetThreadContextAspect, then AsyncBackupAspect
 * with AjcClosure3, then success_aroundBody2, which hands AjcClosure1 to
 * CompletionSingleCallAspect, and only then does success_aroundBody0 run. fail() follows the same
 * path through AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class VpcFirewallBackend$19$1 extends Completion {
    final VpcFirewallBackend$19 outer;
    private final Completion completion;

    @Override // org.fenlario.header.core.Completion
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VpcFirewallBackend$19$1$AjcClosure3(new Object[]{this}));
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VpcFirewallBackend$19$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * VpcFirewallBackend$19 passes the caller's completion both as asyncBackup and as completion,
     * with an empty backup array.
     */
    VpcFirewallBackend$19$1(VpcFirewallBackend$19 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(VpcFirewallBackend$19$1 self) {
        // No result is added, so the caller sees the same plain success that access$12 reported.
        self.completion.success();
    }

    // makes sure the completion is only called once
    static final void success_aroundBody2(VpcFirewallBackend$19$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VpcFirewallBackend$19$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(VpcFirewallBackend$19$1 self, ErrorCode errorCode) {
        // The error from access$12 reaches the caller unchanged.
        self.completion.fail(errorCode);
    }

    // makes sure the completion is only called once
    static final void fail_aroundBody6(VpcFirewallBackend$19$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VpcFirewallBackend$19$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
