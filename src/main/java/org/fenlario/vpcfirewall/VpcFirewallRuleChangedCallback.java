/*
 * Resyncs firewall config on a virtual router when a firewall-rule-changed event arrives. It stops
 * early unless destMaker reports the router as managed by this node, the router has at least one
 * VpcFirewallVO service uuid, and its appliance VM status is Connected.
 */
package org.fenlario.vpcfirewall;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.appliancevm.ApplianceVmVO_;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.network.service.FirewallCanonicalEvents.FirewallRuleChangedData;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

class VpcFirewallRuleChangedCallback extends EventCallback {
    final private VpcFirewallBackend backend;

    VpcFirewallRuleChangedCallback(VpcFirewallBackend backend) {
        this.backend = backend;
    }

    @Override
    protected void run(Map tokens, Object data) {
        FirewallRuleChangedData eventData = (FirewallRuleChangedData)data;

        if (!backend.destMaker.isManagedByUs(eventData.getVirtualRouterUuid())) {
            return;
        }

        // Service uuids are looked up by router uuid and filtered to the VpcFirewallVO type name;
        // an empty or null list ends the handler.
        List<String> fwUuids = backend.fcp.getServiceUuidsByRouterUuid(
                eventData.getVirtualRouterUuid(),
                VpcFirewallVO.class.getSimpleName());

        if (CollectionUtils.isEmpty(fwUuids)) {
            return;
        }

        // Reads only the status column of the VirtualRouterVmVO whose uuid matches the event's
        // router.
        ApplianceVmStatus status = Q.New(VirtualRouterVmVO.class)
                .select(ApplianceVmVO_.status)
                .eq(ResourceVO_.uuid, eventData.getVirtualRouterUuid())
                .findValue();

        if (!status.equals(ApplianceVmStatus.Connected)) {
            return;
        }

        // Only the first firewall uuid is synced, even when several come back. SyncConfigCallback
        // just logs the outcome, and it gets a null single backup and an empty array of further
        // backups.
        backend.syncFirewallConfig(fwUuids.get(0), eventData.getVirtualRouterUuid(),
                new SyncConfigCallback(this, null, new AsyncBackup[0], eventData));
    }
}
