/*
 * Completion for a rule deletion on a router: on success it asks the backend to set flow ids for
 * the message's VPC and L3 network before reporting to the caller, and on failure it forwards the
 * error directly. Each of success and fail passes through three layers: the thread-context advice,
 * then the async-backup around-advice through a closure that calls the guard method, then the
 * single-call around-advice through a closure that calls the body. The caller's completion is
 * finished by failBody or by the wrapper handed to setFlowIds.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.DeleteFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

class DeleteRuleCompletion extends Completion {
    /**
     * Passed on unchanged to setFlowIds.
     */
    private final VpcFirewallCommands.DeleteFirewallRuleCmd cmd;
    private final Completion completion;
    /**
     * Supplies the VPC uuid and, through its referenced VO, the L3 network uuid for setFlowIds.
     */
    private final DeleteFirewallRuleOnVRouterMsg msg;
    final VpcFirewallBackend backend;

    DeleteRuleCompletion(VpcFirewallBackend backend, AsyncBackup tag, AsyncBackup[] backups,
                         DeleteFirewallRuleOnVRouterMsg msg, VpcFirewallCommands.DeleteFirewallRuleCmd cmd, Completion completion) {
        super(tag, backups);
        this.msg = msg;
        this.cmd = cmd;
        this.completion = completion;
        this.backend = backend;
        // Runs the thread-context aspect's after-construction advice on this object; success and
        // fail apply the matching set-context advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteRuleCompletion$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteRuleCompletion$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void successBody(DeleteRuleCompletion self) {
        // The caller is not told success here; the wrapper given to setFlowIds forwards whatever
        // outcome it receives, and the caller's completion serves both as its async-backup tag and
        // its target, with no extra backups.
        self.backend.setFlowIds(self.msg.getVpcUuid(), self.msg.getRefVO().getL3NetworkUuid(), self.cmd, new DeleteRuleCompletionWrapper(
                self, self.completion, new AsyncBackup[]{}, self.completion));
    }

    // makes sure the completion is called only once
    static final void successGuard(DeleteRuleCompletion self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new DeleteRuleCompletion$AjcClosure1(new Object[]{self}));
    }

    static final void failBody(DeleteRuleCompletion self, ErrorCode errorCode) {
        // The error goes straight to the caller, and setFlowIds is not called on this path.
        self.completion.fail(errorCode);
    }

    static final void failGuard(DeleteRuleCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new DeleteRuleCompletion$AjcClosure5(new Object[]{self, errorCode}));
    }
}
