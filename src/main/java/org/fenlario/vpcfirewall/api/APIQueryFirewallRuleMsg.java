/*
 * Query request for firewall rules, sent as GET /vpcfirewalls/rules, or with /{uuid} for a single
 * rule. Results come back as VpcFirewallRuleInventory entries in APIQueryFirewallRuleReply.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

@AutoQuery(replyClass = APIQueryFirewallRuleReply.class, inventoryClass = VpcFirewallRuleInventory.class)
@RestRequest(
        path = "/vpcfirewalls/rules",
        optionalPaths = {
                "/vpcfirewalls/rules/{uuid}"
        },
        responseClass = APIQueryFirewallRuleReply.class,
        method = HttpMethod.GET
)
public class APIQueryFirewallRuleMsg extends APIQueryMessage {

    // The sample condition matches on a rule uuid generated for VpcFirewallRuleVO.
    public static List<String> __example__(){
        return CollectionDSL.list("uuid=" + uuid(VpcFirewallRuleVO.class));
    }
}
