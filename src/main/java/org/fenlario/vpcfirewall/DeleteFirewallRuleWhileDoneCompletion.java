/*
 * Ends a WhileCompletion loop by deciding the outcome of a workflow step from the errors in its
 * own errorCodes field, then passing failure or success to the FlowTrigger.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class DeleteFirewallRuleWhileDoneCompletion extends WhileDoneCompletion {
    final VpcFirewallRuleSetBase$1 flow;
    private final ErrorCodeList errorCodes;
    private final FlowTrigger trigger;
    
    DeleteFirewallRuleWhileDoneCompletion(VpcFirewallRuleSetBase$1 flow, final AsyncBackup __thiz__, final AsyncBackup[] __args__, final ErrorCodeList errorCodes, final FlowTrigger trigger) {
        super(__thiz__, __args__);
        this.flow = flow;
        this.errorCodes = errorCodes;
        this.trigger = trigger;
    }
    
    /**
     * The errorCodeList argument is not read; only the errorCodes field counts. If it holds any
     * causes, the trigger fails with the first one added, so two failed deletions yield the error
     * recorded first. With no causes the trigger advances.
     */
    public void done(ErrorCodeList errorCodeList) {
        if (!errorCodes.getCauses().isEmpty()) {
            trigger.fail((ErrorCode) errorCodes.getCauses().get(0));
        } else {
            trigger.next();
        }
    }
}
