/*
 * Keeps the firewall-to-router reference table (VpcFirewallVRouterRefVO) in step with a virtual
 * router's HA state. When a router syncs its config to an HA group, its firewall uuids are read
 * from that table and passed, under the VpcFirewallVO type name, to every registered
 * VirtualRouterHaGroupExtensionPoint. The extension points attach those services, or detach them
 * on rollback. Once the router has joined the group, its own rows are deleted. The protected
 * overrides give the base proxy its no-HA storage, which is inserts, deletes and lookups on the
 * same table, and resolve HA group and master uuids through VpcHaGroupOperator.
 */
package org.fenlario.vpcfirewall;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.appliancevm.ApplianceVmSyncConfigToHaGroupExtensionPoint;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.network.service.VirtualRouterHaGroupExtensionPoint;
import org.fenlario.network.service.virtualrouter.ha.VirtualRouterConfigProxy;
import org.fenlario.vpc.ha.VpcHaGroupOperator;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVRouterRefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVRouterRefVO_;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcFirewallConfigProxy  extends VirtualRouterConfigProxy implements ApplianceVmSyncConfigToHaGroupExtensionPoint {

    @Override
    public void applianceVmSyncConfigToHa(final ApplianceVmInventory inv, final String haUuid) {

        // The list is read once, before any extension point runs, so each one gets the same uuids.
        // An empty list is still passed on.
        List<String> fwServiceUuids = Q.New(VpcFirewallVRouterRefVO.class)
                .select(VpcFirewallVRouterRefVO_.vpcFirewallUuid)
                .eq(VpcFirewallVRouterRefVO_.vRouterUuid, inv.getUuid())
                .listValues();


        for (VirtualRouterHaGroupExtensionPoint extp : pluginRgty.getExtensionList(VirtualRouterHaGroupExtensionPoint.class)){
            extp.attachNetworkServiceToHaRouter(VpcFirewallVO.class.getSimpleName(), fwServiceUuids, inv.getUuid());
        }
    }

    @Override
    public void applianceVmSyncConfigToHaRollback(final ApplianceVmInventory inv, String haUuid) {

        // Builds the uuid list from the same rows and in the same way as the forward step, so the
        // detach mirrors the earlier attach.
        List<String> fwServiceUuids = Q.New(VpcFirewallVRouterRefVO.class)
                .select(VpcFirewallVRouterRefVO_.vpcFirewallUuid)
                .eq(VpcFirewallVRouterRefVO_.vRouterUuid, inv.getUuid())
                .listValues();

        for (VirtualRouterHaGroupExtensionPoint extp : pluginRgty.getExtensionList(VirtualRouterHaGroupExtensionPoint.class)) {
            extp.detachNetworkServiceFromHaRouter(VpcFirewallVO.class.getSimpleName(), fwServiceUuids, inv.getUuid());
        }
    }

    /**
     * Drops the router's own firewall references once it has joined an HA group.
     */
    @AsyncSafe
    @Override
    public void applianceVmSyncConfigAfterAddToHaGroup(final ApplianceVmInventory inv, String haUuid, NoErrorCompletion completion) {
        // Removes every row for this router, whatever the firewall. done() is reached only after
        // the delete returns.
        SQL.New(VpcFirewallVRouterRefVO.class).eq(VpcFirewallVRouterRefVO_.vRouterUuid, inv.getUuid()).delete();
        completion.done();
    }

    @Override
    protected void attachNetworkServiceToNoHaVirtualRouter(final String vrUuid, final String vrRole, final List<String> serviceUuids) {
        List<VpcFirewallVRouterRefVO> refVOs = new ArrayList<VpcFirewallVRouterRefVO>();
        for (String serviceUuid : serviceUuids) {
            // Each pair of firewall and router is checked against the table before a row is
            // queued. For example, with services [a, b] where a is already linked to this router,
            // only b is queued.
            boolean exist = Q.New(VpcFirewallVRouterRefVO.class)
                    .eq(VpcFirewallVRouterRefVO_.vpcFirewallUuid, serviceUuid)
                    .eq(VpcFirewallVRouterRefVO_.vRouterUuid, vrUuid)
                    .isExists();
            if (!exist) {
                VpcFirewallVRouterRefVO refVO = new VpcFirewallVRouterRefVO();
                refVO.setVpcFirewallUuid(serviceUuid);
                refVO.setvRouterUuid(vrUuid);
                refVOs.add(refVO);
            }
        }
        // Persisting is skipped when nothing new was queued, so an empty input, or one whose pairs
        // all exist, writes nothing.
        if (!refVOs.isEmpty()) {
            dbf.persistCollection(refVOs);
        }
    }

    @Override
    protected void detachNetworkServiceFromNoHaVirtualRouter(final String vrUuid, String vrRole, final List<String> serviceUuids) {
        // A single bulk delete, limited to the given firewall uuids on this router. vrRole plays
        // no part in it.
        SQL.New(VpcFirewallVRouterRefVO.class)
                .in(VpcFirewallVRouterRefVO_.vpcFirewallUuid, serviceUuids)
                .eq(VpcFirewallVRouterRefVO_.vRouterUuid, vrUuid)
                .delete();

    }

    @Override
    protected List<String> getNoHaVirtualRouterUuidsByNetworkService(final String networkServeUuid) {
        // Inverse lookup: every router that holds a reference row for this firewall uuid.
        return Q.New(VpcFirewallVRouterRefVO.class)
                .eq(VpcFirewallVRouterRefVO_.vpcFirewallUuid, networkServeUuid)
                .select(VpcFirewallVRouterRefVO_.vRouterUuid)
                .listValues();
    }

    @Override
    protected List<String> getServiceUuidsByNoHaVirtualRouter(final String vrUuid){
        // Every firewall uuid that references this router, as read by the HA sync methods above.
        return Q.New(VpcFirewallVRouterRefVO.class)
                .eq(VpcFirewallVRouterRefVO_.vRouterUuid, vrUuid)
                .select(VpcFirewallVRouterRefVO_.vpcFirewallUuid)
                .listValues();
    }

    @Override
    protected String getHaUuidOfVpcRouter(String vrUuid) {
        // HA group resolution is delegated to VpcHaGroupOperator rather than the reference table.
        return VpcHaGroupOperator.getVpcHaGroupUuid(vrUuid);
    }

    @Override
    protected String getMasterVrUuid(String haUuid) {
        // The master router is found from the HA group uuid through VpcHaGroupOperator.
        return VpcHaGroupOperator.getMasterUuidByVpcHaRouterUuid(haUuid);
    }
}
