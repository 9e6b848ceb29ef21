/*
 * Workflow step named delete-old-firewall-rule. When isNewRule is true it asks the vpcFirewall
 * service to delete a rule on a virtual router; otherwise it passes straight on. The request
 * carries the L3 reference record, the rule uuid from the update API message and the VPC uuid.
 * DeleteFirewallRuleCallBack later turns the reply into next or fail on the same trigger.
 */
package org.fenlario.vpcfirewall;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.DeleteFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;

class VpcFirewallRuleSetBase$1 extends NoRollbackFlow {
    String __name__  = "delete-old-firewall-rule";
    final VpcFirewallRuleSetBase base;
    private final boolean isNewRule;
    private final VpcFirewallRuleSetL3RefVO refVO;
    private final APIUpdateFirewallRuleMsg msg;
    private final String vpcUuid;

    VpcFirewallRuleSetBase$1(VpcFirewallRuleSetBase base, final boolean isNewRule, final VpcFirewallRuleSetL3RefVO refVO, final APIUpdateFirewallRuleMsg msg, final String vpcUuid) {
        super();
        this.base = base;
        this.isNewRule = isNewRule;
        this.refVO = refVO;
        this.msg = msg;
        this.vpcUuid = vpcUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        if (!isNewRule) {
            trigger.next();
            return;
        }

        DeleteFirewallRuleOnVRouterMsg smsg = new DeleteFirewallRuleOnVRouterMsg();
        smsg.setRefVO(refVO);
        smsg.setRuleUuid(msg.getUuid());
        smsg.setVpcUuid(vpcUuid);
        // The target service id is derived from the vpcFirewall service name together with
        // vpcUuid.
        base.bus.makeTargetServiceIdByResourceUuid(smsg, "vpcFirewall", vpcUuid);
        // The trigger is not advanced here; the step stays pending until the callback handles the
        // reply.
        base.bus.send(smsg, new DeleteFirewallRuleCallBack(this, smsg, new AsyncBackup[0], trigger));
    }
}
