// Stand-in for the host server: gives a flow to run after the router is created.
package org.fenlario.network.service.virtualrouter.vyos;

import org.fenlario.header.core.workflow.Flow;

public interface VyosPostCreateFlowExtensionPoint {
    Flow vyosPostCreateFlow();
}
