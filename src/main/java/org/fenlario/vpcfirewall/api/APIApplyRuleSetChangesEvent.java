/*
 * Response event for applying the pending changes of a firewall rule set; its REST body is
 * returned whole under the inventory field. It carries the resulting rule-set inventory.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetInventory;

@RestResponse(allTo = "inventory")
public class APIApplyRuleSetChangesEvent extends APIEvent {

    /**
     * The no-argument form passes a null api id to the base event.
     */
    public APIApplyRuleSetChangesEvent() {
        super(null);
    }

    public APIApplyRuleSetChangesEvent(String apiId) {
        super(apiId);
    }

    private VpcFirewallRuleSetInventory inventory;

    public VpcFirewallRuleSetInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallRuleSetInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event: a rule set with the drop action, marked applied. Inventory fields
     * that are not set keep their defaults.
     */
    public static APIApplyRuleSetChangesEvent __example__() {
        APIApplyRuleSetChangesEvent event = new APIApplyRuleSetChangesEvent();
        VpcFirewallRuleSetInventory inventory = new VpcFirewallRuleSetInventory();
        inventory.setActionType(ActionType.drop);
        inventory.setDescription("example-des");
        inventory.setName("name");
        inventory.setApplied(true);

        event.setInventory(inventory);
        return event;
    }
}
