/*
 * Query request for the links between rule sets and L3 networks, sent as GET
 * /vpcfirewalls/l3networks/rulesets/refs. It has no per-uuid optional path, so results are
 * narrowed only through query conditions.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefInventory;

@AutoQuery(replyClass = APIQueryFirewallRuleSetL3RefReply.class, inventoryClass = VpcFirewallRuleSetL3RefInventory.class)
@RestRequest(
        path = "/vpcfirewalls/l3networks/rulesets/refs",
        responseClass = APIQueryFirewallRuleSetL3RefReply.class,
        method = HttpMethod.GET
)
public class APIQueryFirewallRuleSetL3RefMsg extends APIQueryMessage {

    /**
     * The sample condition matches on an L3 network uuid generated for L3NetworkVO.
     */
    public static List<String> __example__() {
        return CollectionDSL.list("l3NetworkUuid=" + uuid(L3NetworkVO.class));
    }
}
