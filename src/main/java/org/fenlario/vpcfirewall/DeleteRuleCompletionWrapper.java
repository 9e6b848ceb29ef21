/*
 * Completion that DeleteRuleCompletion hands to the backend's setFlowIds, forwarding the outcome
 * to the caller's completion unchanged. success and fail each pass through the thread-context
 * advice, the async-backup around-advice and then the single-call around-advice before they reach
 * successBody or failBody. Those bodies simply call the caller's completion, so this class adds no
 * error context of its own.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteRuleCompletionWrapper extends Completion {
    private final Completion completion;
    /**
     * The DeleteRuleCompletion that created this wrapper; the bodies here do not read it.
     */
    final DeleteRuleCompletion outer;

    DeleteRuleCompletionWrapper(DeleteRuleCompletion outer, AsyncBackup tag, AsyncBackup[] backups, Completion completion) {
        super(tag, backups);
        this.outer = outer;
        this.completion = completion;
        // Runs the thread-context aspect's after-construction advice on this object; success and
        // fail apply the matching set-context advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteRuleCompletionWrapper$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteRuleCompletionWrapper$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Reached only after both around-advices have let the call through.
     */
    static final void successBody(DeleteRuleCompletionWrapper self) {
        self.completion.success();
    }

    // makes sure the completion is called only once
    static final void successGuard(DeleteRuleCompletionWrapper self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new DeleteRuleCompletionWrapper$AjcClosure1(new Object[]{self}));
    }

    static final void failBody(DeleteRuleCompletionWrapper self, ErrorCode errorCode) {
        // The error reported to this wrapper is passed on as is, without adding context.
        self.completion.fail(errorCode);
    }

    static final void failGuard(DeleteRuleCompletionWrapper self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new DeleteRuleCompletionWrapper$AjcClosure5(new Object[]{self, errorCode}));
    }
}
