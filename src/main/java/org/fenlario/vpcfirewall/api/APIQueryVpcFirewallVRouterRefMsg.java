/*
 * Declares the GET query over links between VPC firewalls and virtual routers, bound to
 * APIQueryVpcFirewallVRouterRefReply and VpcFirewallVRouterRefInventory.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.vpcfirewall.entity.VpcFirewallVRouterRefInventory;

/**
 * Only the collection path is declared, with no per-uuid path, so single links are picked out
 * through query conditions.
 */
@RestRequest(
        path = "/vpcfirewalls/vrouters/refs",
        responseClass = APIQueryVpcFirewallVRouterRefReply.class,
        method = HttpMethod.GET
)
@AutoQuery(
        replyClass = APIQueryVpcFirewallVRouterRefReply.class,
        inventoryClass = VpcFirewallVRouterRefInventory.class
)
public class APIQueryVpcFirewallVRouterRefMsg extends APIQueryMessage {
    /**
     * The sample condition filters links by vRouterUuid, using the value the uuid helper gives for
     * VirtualRouterVmVO.
     */
    public static List<String> __example__() {
        return CollectionDSL.list(
                "vRouterUuid=" + uuid(VirtualRouterVmVO.class)
        );
    }
}
