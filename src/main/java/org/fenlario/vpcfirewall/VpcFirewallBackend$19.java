/*
 * Runs as the callback of an earlier step. On success it starts VpcFirewallBackend.access$12 for
 * the stored router UUID and rule-set reference, wrapping the caller's completion in a
 * VpcFirewallBackend$19$1 so that the result of access$12 reaches the caller. On failure it
 * reports the error to the caller directly, and access$12 is never called. Both callbacks pass
 * through SetThreadContextAspect and AsyncBackupAspect, and the body wrappers add
 * CompletionSingleCallAspect, so success_aroundBody0 and fail_aroundBody4 are the real bodies.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;

class VpcFirewallBackend$19 extends Completion {
    final VpcFirewallBackend backend;
    private final String vRouterUuid;
    private final RuleSetL3RefStruct struct;
    private final Completion completion;

    @Override // org.fenlario.header.core.Completion
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VpcFirewallBackend$19$AjcClosure3(new Object[]{this}));
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VpcFirewallBackend$19$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * The router UUID and rule-set reference matter only on the success path, and fail uses just
     * completion.
     */
    VpcFirewallBackend$19(VpcFirewallBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, String vRouterUuid, RuleSetL3RefStruct struct, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.backend = backend;
        this.vRouterUuid = vRouterUuid;
        this.struct = struct;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(VpcFirewallBackend$19 self) {
        // The caller's completion is given to VpcFirewallBackend$19$1 twice, as its asyncBackup
        // and as the target it relays to, with an empty backup array.
        VpcFirewallBackend.access$12(self.backend, self.vRouterUuid, self.struct, new VpcFirewallBackend$19$1(self, self.completion, new AsyncBackup[0], self.completion));
    }

    // makes sure the completion is only called once
    static final void success_aroundBody2(VpcFirewallBackend$19 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VpcFirewallBackend$19$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(VpcFirewallBackend$19 self, ErrorCode errorCode) {
        // The caller sees the earlier step's ErrorCode as it is, with no extra context added.
        self.completion.fail(errorCode);
    }

    // makes sure the completion is only called once
    static final void fail_aroundBody6(VpcFirewallBackend$19 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VpcFirewallBackend$19$AjcClosure5(new Object[]{self, errorCode}));
    }
}
