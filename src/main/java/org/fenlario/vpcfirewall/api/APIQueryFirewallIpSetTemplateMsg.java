/*
 * Query request for IP set templates, sent as GET /vpcfirewalls/ipset/templates, or with /{uuid}
 * for a single one. Results come back as VpcFirewallIpSetTemplateInventory entries in
 * APIQueryFirewallIpSetTemplateReply.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.vpcfirewall.entity.VpcFirewallIpSetTemplateInventory;

@AutoQuery(replyClass = APIQueryFirewallIpSetTemplateReply.class, inventoryClass = VpcFirewallIpSetTemplateInventory.class)
@RestRequest(
        path = "/vpcfirewalls/ipset/templates",
        optionalPaths = {
                "/vpcfirewalls/ipset/templates/{uuid}"
        },
        responseClass = APIQueryFirewallIpSetTemplateReply.class,
        method = HttpMethod.GET
)
public class APIQueryFirewallIpSetTemplateMsg extends APIQueryMessage {

    // Sample conditions use the "field=value" form, here matching on name.
    public static List<String> __example__(){
        return CollectionDSL.list("name=test");
    }
}
