/*
 * Response event for creating firewall rule sets from a configuration file. Unlike the single-rule
 * event, its inventory is a list of VpcFirewallRuleSetInventory, and the RestResponse annotation
 * maps the reply to that list.
 */
package org.fenlario.vpcfirewall.api;

import java.util.Collections;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetInventory;

@RestResponse(allTo = "inventory")
public class APICreateFirewallRuleFromConfigFileEvent extends APIEvent {
    private List<VpcFirewallRuleSetInventory> inventory;

    public APICreateFirewallRuleFromConfigFileEvent() {
        super(null);
    }

    public APICreateFirewallRuleFromConfigFileEvent(String apiId) {
        super(apiId);
    }

    public List<VpcFirewallRuleSetInventory> getInventory() {
        return inventory;
    }

    public void setInventory(List<VpcFirewallRuleSetInventory> inventory) {
        this.inventory = inventory;
    }

    /**
     * Wraps one sample drop rule set in an immutable singleton list, so the example reply holds
     * exactly one element.
     */
    public static APICreateFirewallRuleFromConfigFileEvent __example__() {
        APICreateFirewallRuleFromConfigFileEvent event = new APICreateFirewallRuleFromConfigFileEvent();

        VpcFirewallRuleSetInventory inv = new VpcFirewallRuleSetInventory();
        inv.setActionType(ActionType.drop);
        inv.setDescription("example-des");
        inv.setName("name");
        inv.setApplied(true);
        event.setInventory(Collections.singletonList(inv));

        return event;
    }
}
