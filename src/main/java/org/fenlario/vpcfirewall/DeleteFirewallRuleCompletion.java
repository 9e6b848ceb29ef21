/*
 * Per-item completion for a WhileCompletion loop over rule deletions. Success and failure both
 * mark the item done, and a failure is first appended to the ErrorCodeList held in errorCodes.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class DeleteFirewallRuleCompletion extends Completion {
    final VpcFirewallRuleSetBase$1 flow;
    private final WhileCompletion wcomp;
    private final ErrorCodeList errorCodes;
    
    DeleteFirewallRuleCompletion(VpcFirewallRuleSetBase$1 flow, final AsyncBackup __thiz__, final AsyncBackup[] __args__, final WhileCompletion wcomp, final ErrorCodeList errorCodes) {
        super(__thiz__, __args__);
        this.flow = flow;
        this.wcomp = wcomp;
        this.errorCodes = errorCodes;
    }
    
    public void success() {
       wcomp.done();
    }
    
    /**
     * The cause is recorded before done(), so if done() ends the loop right away, whoever reads
     * the list already sees this error.
     */
    public void fail(ErrorCode errorCode) {
       errorCodes.getCauses().add(errorCode);
       wcomp.done();
    }
}
