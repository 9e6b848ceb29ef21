/*
 * Per-firewall completion for the apply step: it records a failure in the shared error list and,
 * on success or failure alike, tells the While loop that this firewall is finished so the
 * iteration can complete. Each public callback first sets thread context and then enters the
 * async-backup advice. That advice calls the single-call guard through AjcClosure3 or AjcClosure7.
 * The guard then reaches the body through AjcClosure1 or AjcClosure5, and only the body touches
 * the error list and the loop.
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
import org.fenlario.header.errorcode.ErrorCodeList;

class VpcFirewallRuleSetBase$9$1 extends Completion {
    final VpcFirewallRuleSetBase$9 outer;
    /**
     * The loop handle for one firewall; both the success and the failure bodies end by calling
     * done() on it, so a failing firewall does not stall the loop.
     */
    private final WhileCompletion wcomp;
    /**
     * Shared with every other per-firewall completion of the same run and with the final loop
     * handler, so failures from all firewalls accumulate in one list.
     */
    private final ErrorCodeList errorCodes;
    VpcFirewallRuleSetBase$9$1(VpcFirewallRuleSetBase$9 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion, ErrorCodeList errorCodes) {
        super(backup, backups);
        this.outer = flow;
        this.wcomp = completion;
        this.errorCodes = errorCodes;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // woven advice chain: async backup around single-call guard around the body
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VpcFirewallRuleSetBase$9$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VpcFirewallRuleSetBase$9$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(VpcFirewallRuleSetBase$9$1 self) {
        self.wcomp.done();
    }

    static final void success_aroundBody2(VpcFirewallRuleSetBase$9$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new VpcFirewallRuleSetBase$9$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(VpcFirewallRuleSetBase$9$1 self, ErrorCode errorCode) {
        // The error is added before done() so that when the last firewall reports, the final
        // handler already sees this cause in the list.
        self.errorCodes.getCauses().add(errorCode);
        self.wcomp.done();
    }

    static final void fail_aroundBody6(VpcFirewallRuleSetBase$9$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new VpcFirewallRuleSetBase$9$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
