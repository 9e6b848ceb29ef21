/*
 * Adds one firewall-sync step at four points of the VyOS router lifecycle: after create, after
 * start, after reboot, and during config provisioning. Each hook returns a new
 * ApplyVpcFirewallRulesFlow bound to this bean. That flow reads this bean's three injected
 * services directly.
 */
package org.fenlario.vpcfirewall;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostCreateFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostRebootFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostStartFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosProvisionConfigFlowExtensionPoint;

/**
 * Sync VpcFirewall Rules
 */
public class VpcFirewallSyncFlow implements VyosPostStartFlowExtensionPoint, VyosPostCreateFlowExtensionPoint, VyosPostRebootFlowExtensionPoint, VyosProvisionConfigFlowExtensionPoint {
    /**
     * These fields are package-visible because ApplyVpcFirewallRulesFlow reads them directly, so
     * they must be injected before any hook's flow runs.
     */
    @Autowired
    VpcFirewallBackend bkd;
    @Autowired
    VpcFirewallConfigProxy fcp;
    @Autowired
    DatabaseFacade dbf;

    /**
     * All four hooks share this factory, so a change here changes every lifecycle point at once.
     */
    private Flow createSyncFlow() {
        return new ApplyVpcFirewallRulesFlow(this);
    }

    @Override
    public Flow vyosPostCreateFlow() {
        return createSyncFlow();
    }

    @Override
    public Flow vyosPostRebootFlow() {
        return createSyncFlow();
    }

    @Override
    public Flow vyosProvisionConfigFlow() {
        return createSyncFlow();
    }

    @Override
    public Flow vyosPostStartFlow() {
        return createSyncFlow();
    }

}
