// Stand-in for the host server: gives a flow to run when the router is provisioned.
package org.fenlario.network.service.virtualrouter.vyos;

import org.fenlario.header.core.workflow.Flow;

public interface VyosProvisionConfigFlowExtensionPoint {
    Flow vyosProvisionConfigFlow();
}
