/*
 * Runs the second of two asynchronous steps that apply rule set changes to a VPC. When the
 * preceding step succeeds, success() goes through the AsyncBackup and CompletionSingleCall aspects
 * by way of closures to notifySuccess and then applyRuleSetChanges. That calls
 * backend.applyRuleSetChanges with the stored vpcUuid, cmd and refs. The caller's completion
 * therefore hears only the backend's outcome. A failure of the preceding step skips the backend
 * call and goes through fail, notifyFailure and forwardFailure to the caller's completion.
 */
package org.fenlario.vpcfirewall;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands.ApplyRuleSetChangesCmd;

// Each callback runs through the AsyncBackup aspect, then the CompletionSingleCall aspect, then the body.
class ApplyRuleSetChangesCompletion extends Completion {
    final private VpcFirewallBackend backend;
    final private Completion completion;
    final private String vpcUuid;
    final private ApplyRuleSetChangesCmd cmd;
    final private List refs;

    /**
     * The AsyncBackup pair goes to the Completion superclass before any field is set, and the
     * HasThreadContextAspect hook runs last, once all fields hold their values.
     */
    ApplyRuleSetChangesCompletion(VpcFirewallBackend backend, AsyncBackup one, AsyncBackup[] others,
                                  String vpcUuid, ApplyRuleSetChangesCmd cmd, List refs, Completion completion) {
        super(one, others);
        this.backend = backend;
        this.vpcUuid = vpcUuid;
        this.cmd = cmd;
        this.refs = refs;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Slot 0 holds this; the success closure takes the instance from the args it is run with.
        Object[] state = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ApplyRuleSetChangesCompletionNotifySuccessClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Slot 1 carries the error code, and the failure closure reads it back from this array
        // rather than from its run arguments.
        Object[] state = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ApplyRuleSetChangesCompletionNotifyFailureClosure(state));
    }

    static void applyRuleSetChanges(ApplyRuleSetChangesCompletion that) {
        // that.completion is passed both as the AsyncBackup argument and as the completion to
        // forward to, with an empty array for further backups, so the backend's outcome goes
        // straight on to the original caller.
        that.backend.applyRuleSetChanges(that.vpcUuid, that.cmd, that.refs,
                new ApplyRuleSetChangesResultCompletion(that, that.completion, new AsyncBackup[0], that.completion));
    }

    static void notifySuccess(ApplyRuleSetChangesCompletion that) {
        Object[] state = new Object[]{that};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(that,
                new ApplyRuleSetChangesCompletionApplyClosure(state));
    }

    static void forwardFailure(ApplyRuleSetChangesCompletion that, ErrorCode errorCode) {
        // A failure before the backend step is passed on unchanged, and applyRuleSetChanges is
        // never reached on this path.
        that.completion.fail(errorCode);
    }

    static void notifyFailure(ApplyRuleSetChangesCompletion that, ErrorCode errorCode) {
        Object[] state = new Object[]{that, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(that,
                new ApplyRuleSetChangesCompletionForwardFailureClosure(state));
    }
}
