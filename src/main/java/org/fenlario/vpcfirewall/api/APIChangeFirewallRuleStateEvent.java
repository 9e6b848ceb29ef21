/*
 * Response event for enabling or disabling one firewall rule; its body is returned whole under
 * inventory. The example fills every match field. It shows that ports are strings, allowed states
 * are a comma-separated list, and action and protocol are stored as enum names.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;

@RestResponse(allTo = "inventory")
public class APIChangeFirewallRuleStateEvent extends APIEvent {

    /**
     * The no-argument form passes a null api id to the base event.
     */
    public APIChangeFirewallRuleStateEvent() {
        super(null);
    }

    public APIChangeFirewallRuleStateEvent(String apiId) {
        super(apiId);
    }

    private VpcFirewallRuleInventory inventory;

    public VpcFirewallRuleInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallRuleInventory inventory) {
        this.inventory = inventory;
    }

    public static APIChangeFirewallRuleStateEvent __example__(){
        APIChangeFirewallRuleStateEvent event = new APIChangeFirewallRuleStateEvent();
        VpcFirewallRuleInventory inventory = new VpcFirewallRuleInventory();
        inventory.setRuleSetUuid(uuid());
        // The sample's rule number is 1001, and the rule's owning set is named by ruleSetUuid.
        inventory.setRuleNumber(1001);
        inventory.setAction(ActionType.accept.toString());
        inventory.setAllowStates("invalid,new");
        inventory.setDescription("example rule des");
        inventory.setDestIp("192.168.1.1");
        inventory.setDestPort("22");
        inventory.setProtocol(ProtocolType.TCP.toString());
        inventory.setSourceIp("192.168.1.2");
        inventory.setSourcePort("22");
        inventory.setTcpFlag("SYN");
        inventory.setIcmpTypeName("echo-reply");
        // The sample rule is shown as applied and not expired.
        inventory.setApplied(true);
        inventory.setExpired(false);

        event.setInventory(inventory);
        return event;
    }
}
