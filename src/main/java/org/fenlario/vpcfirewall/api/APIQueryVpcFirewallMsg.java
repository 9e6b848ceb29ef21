/*
 * Declares the GET query for VPC firewalls, at the collection path or at one firewall's uuid path,
 * bound to APIQueryVpcFirewallReply and VpcFirewallInventory.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

@RestRequest(
        path = "/vpcfirewalls",
        optionalPaths = {"/vpcfirewalls/{uuid}"},
        responseClass = APIQueryVpcFirewallReply.class,
        method = HttpMethod.GET
)
@AutoQuery(replyClass = APIQueryVpcFirewallReply.class, inventoryClass = VpcFirewallInventory.class)
public class APIQueryVpcFirewallMsg extends APIQueryMessage {
    // Returns a single sample condition matching uuid to the value the inherited uuid helper gives
    // for VpcFirewallVO.
    public static List<String> __example__() {
            return CollectionDSL.list(
                    "uuid=" + uuid(VpcFirewallVO.class)
            );
    }
}
