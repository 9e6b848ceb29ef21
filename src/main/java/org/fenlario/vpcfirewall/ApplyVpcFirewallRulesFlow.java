/*
 * Runs as a no-rollback workflow step that pushes a VPC firewall's user rules onto a virtual
 * router. The router comes from the flow data map. The step passes straight through when there is
 * no router, when the router is not a VPC router, or when no firewall is bound to it. Otherwise it
 * loads the firewall record through the sync flow's database facade and hands it to the backend.
 * The backend's completion then advances or fails the trigger.
 */
package org.fenlario.vpcfirewall;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.service.virtualrouter.VirtualRouterConstant;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

class ApplyVpcFirewallRulesFlow extends NoRollbackFlow {
    /**
     * Supplies the backend, the config proxy and the database facade; this flow has no injected
     * services of its own.
     */
    final VpcFirewallSyncFlow syncFlow;

    ApplyVpcFirewallRulesFlow(VpcFirewallSyncFlow flow) {
        this.syncFlow = flow;
    }

    public void run(FlowTrigger __trigger, Map data) {
        VirtualRouterVmInventory vr = (VirtualRouterVmInventory) data
                .get(VirtualRouterConstant.Param.VR.toString());
        // Only appliances of type "vpcvrouter" are handled; a missing router or any other
        // appliance type calls next at once.
        if (vr == null
                || !"vpcvrouter".equals(vr.getApplianceVmType())) {
            __trigger.next();
            return;
        }

        List<String> vpcFirewallUuids = syncFlow.fcp
                .getServiceUuidsByRouterUuid(
                        vr.getUuid(),
                        VpcFirewallVO.class.getSimpleName());
        // A null or empty uuid list means no firewall is bound to this router, so the chain
        // continues unchanged.
        if (CollectionUtils.isEmpty(vpcFirewallUuids)) {
            __trigger.next();
            return;
        }

        // Only the first uuid in the list is used; any further firewall uuids for the same router
        // are not applied here.
        VpcFirewallVO vo = syncFlow.dbf.findByUuid(vpcFirewallUuids.get(0),
                VpcFirewallVO.class);
        // Returns without touching the trigger; the completion calls next or fail once the backend
        // finishes. The trigger is passed both as the completion's backup and as the trigger it
        // drives.
        syncFlow.bkd.applyUserFirewallRule(vr.getUuid(), vo,
                new ApplyVpcFirewallRulesFlowCompletion(this, __trigger, new AsyncBackup[0], __trigger));

    }
}
