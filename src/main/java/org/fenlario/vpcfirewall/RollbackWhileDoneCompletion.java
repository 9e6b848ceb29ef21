/*
 * Finishes a WhileCompletion loop run during workflow rollback by calling FlowRollback.rollback so
 * the rollback chain goes on.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class RollbackWhileDoneCompletion extends WhileDoneCompletion {
    final VpcFirewallRuleSetBase$1 flow;
    private final FlowRollback rollback;
    
    RollbackWhileDoneCompletion(VpcFirewallRuleSetBase$1 flow, final AsyncBackup __thiz__, final AsyncBackup[] __args__, final FlowRollback rollback) {
        super(__thiz__, __args__);
        this.flow = flow;
        this.rollback = rollback;
    }
    
    /**
     * The errorCodeList argument is ignored, so rollback proceeds whether or not the loop's items
     * succeeded.
     */
    public void done(ErrorCodeList errorCodeList) {
        rollback.rollback();
    }
}
