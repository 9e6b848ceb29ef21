/*
 * Flow step without rollback that stores an updated firewall rule and then asks the vpcFirewall
 * service to create it on the VPC's virtual router. VpcFirewallRuleSetBase$2$1 handles the reply
 * and publishes the API event.
 */
package org.fenlario.vpcfirewall;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleEvent;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.CreateFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

class VpcFirewallRuleSetBase$2 extends NoRollbackFlow {
    String __name__ = "update-firewall-rule";
    final VpcFirewallRuleSetBase base;
    private final VpcFirewallRuleVO val$newest;
    final VpcFirewallRuleVO val$old;
    private final APIUpdateFirewallRuleMsg val$msg;
    private final APIUpdateFirewallRuleEvent val$evt;


    VpcFirewallRuleSetBase$2(VpcFirewallRuleSetBase base, VpcFirewallRuleVO val$newest, VpcFirewallRuleVO val$old,
                             APIUpdateFirewallRuleMsg val$msg, APIUpdateFirewallRuleEvent val$evt) {
        this.base = base;
        this.val$newest = val$newest;
        this.val$old = val$old;
        this.val$msg = val$msg;
        this.val$evt = val$evt;
    }


    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The new VO takes the old UUID, so update overwrites the existing row instead of adding
        // one. It is marked applied and saved before the message is sent; a failed reply puts the
        // old row back.
        val$newest.setUuid(val$old.getUuid());
        val$newest.setApplied(true);
        base.dbf.update(val$newest);
        CreateFirewallRuleOnVRouterMsg msg = new CreateFirewallRuleOnVRouterMsg();
        msg.setRuleUuid(val$msg.getUuid());
        msg.setRefVO(base.getDefaultRuleSetL3Ref());
        // The VPC is found from the firewall UUID on the default rule set's L3 reference. Its UUID
        // then routes the message to the vpcFirewall service instance for that VPC.
        msg.setVpcUuid(base.getFirewallRelatedVpc(msg.getRefVO().getVpcFirewallUuid()).getUuid());
        base.bus.makeTargetServiceIdByResourceUuid(msg, "vpcFirewall", msg.getVpcUuid());
        // The message being sent also serves as the callback's backup target.
        base.bus.send(msg, new VpcFirewallRuleSetBase$2$1(this, msg, new AsyncBackup[0], val$evt, val$newest));
    }

}
