/*
 * Carries the result of updating a firewall rule set as one VpcFirewallRuleSetInventory, the field
 * the response annotation names.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetInventory;

@RestResponse(allTo = "inventory")
public class APIUpdateFirewallRuleSetEvent extends APIEvent {
    private VpcFirewallRuleSetInventory inventory;

    public VpcFirewallRuleSetInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallRuleSetInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Passes a null API id to APIEvent, while the String constructor passes the id it is given.
     */
    public APIUpdateFirewallRuleSetEvent() {
        super(null);
    }

    public APIUpdateFirewallRuleSetEvent(String apiId) {
        super(apiId);
    }

    /**
     * The sample rule set uses the drop action type and is marked applied, a flag that the sample
     * in the rule-set query reply leaves unset.
     */
    public static APIUpdateFirewallRuleSetEvent __example__() {
        APIUpdateFirewallRuleSetEvent event = new APIUpdateFirewallRuleSetEvent();
        VpcFirewallRuleSetInventory inv = new VpcFirewallRuleSetInventory();
        inv.setActionType(ActionType.drop);
        inv.setDescription("example-des");
        inv.setName("name");
        inv.setApplied(true);
        event.setInventory(inv);
        return event;
    }
}
