/*
 * Receives the outcome of backend.applyRuleSetChanges, which ApplyRuleSetChangesCompletion starts,
 * and relays it unchanged to the caller's completion. success() and fail() first set the thread
 * context, then go through the AsyncBackup aspect into notifySuccess or notifyFailure. Those go
 * through the CompletionSingleCall aspect into forwardSuccess or forwardFailure. Each hop hands
 * over a fresh state array: slot 0 holds this, and on failure slot 1 holds the error code.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

// Each callback runs through the AsyncBackup aspect, then the CompletionSingleCall aspect, then the body.
class ApplyRuleSetChangesResultCompletion extends Completion {
    final private ApplyRuleSetChangesCompletion owner;
    final private Completion completion;
    /**
     * The AsyncBackup pair goes to the superclass first, and the thread-context hook runs only
     * after owner and completion are set.
     */
    ApplyRuleSetChangesResultCompletion(ApplyRuleSetChangesCompletion owner, AsyncBackup one, AsyncBackup[] others,
                                        Completion completion) {
        super(one, others);
        this.owner = owner;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] state = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ApplyRuleSetChangesResultCompletionNotifySuccessClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] state = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ApplyRuleSetChangesResultCompletionNotifyFailureClosure(state));
    }

    static void forwardSuccess(ApplyRuleSetChangesResultCompletion that) {
        // The backend step carries no result value, so the caller's completion gets a plain
        // success().
        that.completion.success();
    }

    static void notifySuccess(ApplyRuleSetChangesResultCompletion that) {
        Object[] state = new Object[]{that};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(that,
                new ApplyRuleSetChangesResultCompletionForwardSuccessClosure(state));
    }

    static void forwardFailure(ApplyRuleSetChangesResultCompletion that, ErrorCode errorCode) {
        // The error code reaches the caller unchanged.
        that.completion.fail(errorCode);
    }

    static void notifyFailure(ApplyRuleSetChangesResultCompletion that, ErrorCode errorCode) {
        Object[] state = new Object[]{that, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(that,
                new ApplyRuleSetChangesResultCompletionForwardFailureClosure(state));
    }
}
