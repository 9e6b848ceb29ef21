/*
 * Declares the GET query for VPC firewall rule sets, served at the collection path or at a path
 * with one uuid, with the query annotation tying it to APIQueryFirewallRuleSetReply and
 * VpcFirewallRuleSetInventory.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;

@RestRequest(
        path = "/vpcfirewalls/ruleSets",
        optionalPaths = {"/vpcfirewalls/ruleSets/{uuid}"},
        responseClass = APIQueryFirewallRuleSetReply.class,
        method = HttpMethod.GET
)
@AutoQuery(
        replyClass = APIQueryFirewallRuleSetReply.class,
        inventoryClass = VpcFirewallRuleSetInventory.class
)
public class APIQueryFirewallRuleSetMsg extends APIQueryMessage {
    // Returns one sample query condition in field=value form, matching uuid against the value the
    // inherited uuid helper gives for VpcFirewallRuleSetVO.
    public static List<String> __example__() {
        return CollectionDSL.list(
                "uuid=" + uuid(VpcFirewallRuleSetVO.class)
        );
    }
}
