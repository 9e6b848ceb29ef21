/*
 * Final handler of the apply loop: once every firewall has reported, it decides the flow's outcome
 * from the shared error list, failing the trigger or advancing to the next step, after
 * async-backup advice wraps the body.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class VpcFirewallRuleSetBase$9$2 extends WhileDoneCompletion {
    final VpcFirewallRuleSetBase$9 outer;
    private final ErrorCodeList errorCodes;
    private final FlowTrigger trigger;
    VpcFirewallRuleSetBase$9$2(VpcFirewallRuleSetBase$9 flow, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errorCodes, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = flow;
        this.errorCodes = errorCodes;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The list handed in by the loop is not read by the body; the decision rests on the errorCodes
     * list filled by the per-firewall completions.
     */
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new VpcFirewallRuleSetBase$9$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    // fails the flow with the first collected error, otherwise moves on
    static final void done_aroundBody0(VpcFirewallRuleSetBase$9$2 self, ErrorCodeList errorCodeList) {
        if (! self.errorCodes.getCauses().isEmpty()) {
            // Only the first cause is reported: with failures on two firewalls, the flow fails
            // with whichever was added first.
            self.trigger.fail(self.errorCodes.getCauses().get(0));
        } else {
            self.trigger.next();
        }
    }
}
