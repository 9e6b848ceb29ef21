// Stand-in for the host server: gives a flow to run after the router is destroyed.
package org.fenlario.network.service.virtualrouter.vyos;

import org.fenlario.header.core.workflow.Flow;

public interface VyosPostDestroyFlowExtensionPoint {
    Flow vyosPostDestroyFlow();
}
