/*
 * Chains a second asynchronous step after an earlier one. When this Completion succeeds, it calls
 * VpcFirewallBackend.access$11 with the stored router UUID and rule-set reference, passing a
 * VpcFirewallBackend$17$1 built from the caller's completion. When it fails, it passes the error
 * straight to the caller's completion. Each public callback first runs SetThreadContextAspect
 * before-advice, then hands a closure to AsyncBackupAspect around-advice, and the body wrappers
 * add CompletionSingleCallAspect before a real body runs.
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

class VpcFirewallBackend$17 extends Completion {
    final VpcFirewallBackend backend;
    private final String vRouterUuid;
    private final RuleSetL3RefStruct struct;
    private final Completion completion;

    /**
     * The router UUID and rule-set reference are kept only for the success path, while the
     * caller's completion is used on both paths.
     */
    VpcFirewallBackend$17(VpcFirewallBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, String vRouterUuid, RuleSetL3RefStruct struct, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.backend = backend;
        this.vRouterUuid = vRouterUuid;
        this.struct = struct;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VpcFirewallBackend$17$AjcClosure3(new Object[]{this}));
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VpcFirewallBackend$17$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(VpcFirewallBackend$17 self) {
        // Only the success path reaches access$11, so a failure of the earlier step never starts
        // it. The caller's completion is supplied twice here, once in the second slot and once as
        // the last argument, together with an empty backup array.
        VpcFirewallBackend.access$11(self.backend, self.vRouterUuid, self.struct, new VpcFirewallBackend$17$1(self, self.completion, new AsyncBackup[0], self.completion));
    }

    // makes sure the completion is only called once
    static final void success_aroundBody2(VpcFirewallBackend$17 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VpcFirewallBackend$17$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(VpcFirewallBackend$17 self, ErrorCode errorCode) {
        // No wrapping is done, so the caller receives the same ErrorCode object that reached this
        // callback.
        self.completion.fail(errorCode);
    }

    // makes sure the completion is only called once
    static final void fail_aroundBody6(VpcFirewallBackend$17 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VpcFirewallBackend$17$AjcClosure5(new Object[]{self, errorCode}));
    }
}
