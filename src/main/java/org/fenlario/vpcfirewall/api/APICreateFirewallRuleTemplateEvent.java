/*
 * Response event for creating a firewall rule template; it carries one
 * VpcFirewallRuleTemplateInventory, which RestResponse maps to the reply. Unlike the rule
 * inventory, the template inventory takes the ActionType, ProtocolType and FirewallRuleState enums
 * directly rather than their strings, and the example sets no rule set uuid.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateInventory;

@RestResponse(allTo = "inventory")
public class APICreateFirewallRuleTemplateEvent extends APIEvent {
    private VpcFirewallRuleTemplateInventory inventory;

    /**
     * Passes a null API id; the other constructor binds the event to a supplied id.
     */
    public APICreateFirewallRuleTemplateEvent() {
        super(null);
    }

    public APICreateFirewallRuleTemplateEvent(String apiId) {
        super(apiId);
    }

    public VpcFirewallRuleTemplateInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallRuleTemplateInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample template that mirrors the create-rule example: rule 1001, TCP port 22
     * between two addresses, SYN flag, disabled.
     */
    public static APICreateFirewallRuleTemplateEvent __example__() {
        APICreateFirewallRuleTemplateEvent event = new APICreateFirewallRuleTemplateEvent();

        VpcFirewallRuleTemplateInventory inventory = new VpcFirewallRuleTemplateInventory();

        inventory.setRuleNumber(1001);
        inventory.setAction(ActionType.accept);
        inventory.setAllowStates("invalid,new");
        inventory.setDescription("example rule des");
        inventory.setDestIp("192.168.1.1");
        inventory.setDestPort("22");
        inventory.setProtocol(ProtocolType.TCP);
        inventory.setSourceIp("192.168.1.2");
        inventory.setSourcePort("22");
        inventory.setTcpFlag("SYN");
        inventory.setIcmpTypeName("echo-reply");
        inventory.setState(FirewallRuleState.disable);
        event.setInventory(inventory);
        return event;
    }
}
