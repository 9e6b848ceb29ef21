/*
 * A workflow step named destroy-vpc-firewall that clears the firewall database records of a non-HA
 * virtual router VM being destroyed. It takes the VM spec from the flow data and loads the router
 * record. For a router without HA, it fetches firewall uuids through the config proxy and hands
 * them to FirewallHelper.cleanFirewallDB. As a NoRollbackFlow it has no undo step.
 */
package org.fenlario.vpcfirewall;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.vpcfirewall.api.FirewallHelper;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcFirewallDestoryFlow extends NoRollbackFlow {

    @Autowired
    private VpcFirewallConfigProxy fcp;
    @Autowired
    private DatabaseFacade dbf;

    String __name__ = "destroy-vpc-firewall";

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        VmInstanceSpec spec = (VmInstanceSpec) data.get(VmInstanceConstant.Params.VmInstanceSpec.toString());
        VmInstanceInventory vm = spec.getVmInventory();
        VirtualRouterVmVO vrVo = dbf.findByUuid(vm.getUuid(), VirtualRouterVmVO.class);
        // Routers with HA enabled skip the cleanup and go straight to the next step, so their
        // firewall data is left in place.
        if (vrVo.isHaEnabled()) {
            trigger.next();
            return;
        }
        // Looks up by router uuid and the firewall type name. Cleanup runs only when at least one
        // uuid comes back.
        List<String> fwUuids = fcp.getServiceUuidsByRouterUuid(vm.getUuid(), VpcFirewallVO.class.getSimpleName());
        if (CollectionUtils.isNotEmpty(fwUuids)) {
            FirewallHelper.cleanFirewallDB(fwUuids);
        }
        // trigger.next() is called exactly once on either path.
        trigger.next();
    }

}
