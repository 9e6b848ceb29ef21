/*
 * Per-firewall completion for the rollback step. Unlike the apply completion, it keeps no error
 * list, so success and failure both just mark this firewall done in the While loop. Each callback
 * sets thread context and then passes through async-backup advice and the single-call guard before
 * reaching its body. As a result, one firewall's failed rollback does not stop the others.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VpcFirewallRuleSetBase$9$3 extends Completion {
    final VpcFirewallRuleSetBase$9 outer;
    /**
     * The only state the bodies act on; if done() were not called on it, the rollback loop would
     * never reach its final handler.
     */
    private final WhileCompletion wcomp;
    VpcFirewallRuleSetBase$9$3(VpcFirewallRuleSetBase$9 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
        super(backup, backups);
        this.outer = flow;
        this.wcomp = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The thread-context advice runs first, ahead of the async-backup and single-call layers.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VpcFirewallRuleSetBase$9$3$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VpcFirewallRuleSetBase$9$3$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(VpcFirewallRuleSetBase$9$3 self) {
        self.wcomp.done();
    }

    /**
     * Middle layer, reached from the async-backup advice through AjcClosure3; it hands control to
     * the single-call guard, which calls success_aroundBody0 through AjcClosure1.
     */
    static final void success_aroundBody2(VpcFirewallRuleSetBase$9$3 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new VpcFirewallRuleSetBase$9$3$AjcClosure1(new Object[]{self}));
    }

    // rollback errors are ignored
    static final void fail_aroundBody4(VpcFirewallRuleSetBase$9$3 self, ErrorCode errorCode) {
        self.wcomp.done();
    }

    static final void fail_aroundBody6(VpcFirewallRuleSetBase$9$3 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new VpcFirewallRuleSetBase$9$3$AjcClosure5(new Object[]{self, errorCode}));
    }
}
