/*
 * Carries the result of the rule-set query as a list of VpcFirewallRuleSetInventory, the field
 * that the response annotation names for return.
 */
package org.fenlario.vpcfirewall.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetInventory;

@RestResponse(allTo = "inventories")
public class APIQueryFirewallRuleSetReply extends APIQueryReply {
    /**
     * Holds the caller's list reference as given, and stays null until setInventories is called.
     */
    private List<VpcFirewallRuleSetInventory> inventories;

    public List<VpcFirewallRuleSetInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcFirewallRuleSetInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds a sample reply with one rule set whose action type is drop; Arrays.asList makes the
     * list fixed-size, so it cannot be added to.
     */
    public static APIQueryFirewallRuleSetReply __example__() {
        APIQueryFirewallRuleSetReply reply = new APIQueryFirewallRuleSetReply();

        VpcFirewallRuleSetInventory inv = new VpcFirewallRuleSetInventory();
        inv.setActionType(ActionType.drop);
        inv.setDescription("example-des");
        inv.setName("name");
        reply.setInventories(Arrays.asList(inv));
        return reply;
    }
}
