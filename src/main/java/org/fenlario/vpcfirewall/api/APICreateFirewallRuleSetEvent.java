/*
 * Response event for creating a firewall rule set; it carries one VpcFirewallRuleSetInventory,
 * which the RestResponse annotation maps to the reply.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetInventory;

@RestResponse(allTo = "inventory")
public class APICreateFirewallRuleSetEvent extends APIEvent {
    private VpcFirewallRuleSetInventory inventory;

    /**
     * A null API id here; the second constructor ties the event to a given id.
     */
    public APICreateFirewallRuleSetEvent() {
        super(null);
    }

    public APICreateFirewallRuleSetEvent(String apiId) {
        super(apiId);
    }

    public VpcFirewallRuleSetInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallRuleSetInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample reply: a rule set named name with action type drop, marked as applied.
     */
    public static APICreateFirewallRuleSetEvent __example__() {
        APICreateFirewallRuleSetEvent event = new APICreateFirewallRuleSetEvent();

        VpcFirewallRuleSetInventory inv = new VpcFirewallRuleSetInventory();
        inv.setActionType(ActionType.drop);
        inv.setDescription("example-des");
        inv.setName("name");
        inv.setApplied(true);
        event.setInventory(inv);

        return event;
    }
}
