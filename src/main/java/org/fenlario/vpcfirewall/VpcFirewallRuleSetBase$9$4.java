/*
 * Final handler of the rollback loop: after every firewall has reported, it resumes the outer
 * rollback unconditionally, since per-firewall failures were dropped and the error list it
 * receives is not read.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class VpcFirewallRuleSetBase$9$4 extends WhileDoneCompletion {
    final VpcFirewallRuleSetBase$9 outer;
    private final FlowRollback trigger;
    VpcFirewallRuleSetBase$9$4(VpcFirewallRuleSetBase$9 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
        super(backup, backups);
        this.outer = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new VpcFirewallRuleSetBase$9$4$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(VpcFirewallRuleSetBase$9$4 self, ErrorCodeList errorCodeList) {
        // This is the only place the FlowRollback given to rollback() is invoked, so the flow's
        // rollback continues only once every firewall has reported.
        self.trigger.rollback();
    }
}
