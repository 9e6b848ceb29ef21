/*
 * Per-item completion for a WhileCompletion loop that marks the item done on both success and
 * failure. Unlike DeleteFirewallRuleCompletion it holds no ErrorCodeList, so the ErrorCode given
 * to fail is discarded.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteFirewallRuleStepCompletion extends Completion {
    final VpcFirewallRuleSetBase$1 flow;
    private final WhileCompletion wcomp;
    
    DeleteFirewallRuleStepCompletion(VpcFirewallRuleSetBase$1 flow, final AsyncBackup __thiz__, final AsyncBackup[] __args__, final WhileCompletion wcomp) {
        super(__thiz__, __args__);
        this.flow = flow;
        this.wcomp = wcomp;
    }
    
    public void success() {
        wcomp.done();
    }
    
    public void fail(ErrorCode errorCode) {
        wcomp.done();
    }
}
