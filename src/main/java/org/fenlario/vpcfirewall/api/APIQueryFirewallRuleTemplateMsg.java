/*
 * Declares the GET query for firewall rule templates, at the template collection path or with a
 * uuid appended, and links it to APIQueryFirewallRuleTemplateReply and
 * VpcFirewallRuleTemplateInventory.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateInventory;

@RestRequest(
        path = "/vpcfirewalls/rules/templates",
        optionalPaths = {"/vpcfirewalls/rules/templates/{uuid}"},
        responseClass = APIQueryFirewallRuleTemplateReply.class,
        method = HttpMethod.GET
)
@AutoQuery(
        replyClass = APIQueryFirewallRuleTemplateReply.class,
        inventoryClass = VpcFirewallRuleTemplateInventory.class
)
public class APIQueryFirewallRuleTemplateMsg extends APIQueryMessage {
    // Unlike the other query samples, this one filters on a literal name value instead of a uuid.
    public static List<String> __example__() {
        return CollectionDSL.list(
                "name=test"
        );
    }
}
