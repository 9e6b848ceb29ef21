/*
 * Response event for creating one VPC firewall rule: it carries a single VpcFirewallRuleInventory,
 * and the RestResponse annotation directs the REST reply to that inventory field. The inventory is
 * filled in after the event is constructed, and __example__ shows a finished reply holding a TCP
 * accept rule in the disabled state.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;

@RestResponse(allTo = "inventory")
public class APICreateFirewallRuleEvent extends APIEvent {
    private VpcFirewallRuleInventory inventory;

    /**
     * Passes null as the API id; the other constructor binds the event to the id it is given.
     */
    public APICreateFirewallRuleEvent() {
        super(null);
    }

    public APICreateFirewallRuleEvent(String apiId) {
        super(apiId);
    }

    public VpcFirewallRuleInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallRuleInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample reply from a rule set uuid taken from uuid() and fixed rule values, with
     * action, protocol and state stored as their enum strings.
     */
    public static APICreateFirewallRuleEvent __example__() {
        APICreateFirewallRuleEvent event = new APICreateFirewallRuleEvent();

        VpcFirewallRuleInventory inv = new VpcFirewallRuleInventory();

        inv.setRuleSetUuid(uuid());
        inv.setRuleNumber(1001);
        inv.setAction(ActionType.accept.toString());
        inv.setAllowStates("invalid,new");
        inv.setDescription("example rule des");
        inv.setDestIp("192.168.1.1");
        inv.setDestPort("22");
        inv.setProtocol(ProtocolType.TCP.toString());
        inv.setSourceIp("192.168.1.2");
        inv.setSourcePort("22");
        inv.setTcpFlag("SYN");
        inv.setIcmpTypeName("echo-reply");
        inv.setState(FirewallRuleState.disable.toString());
        inv.setExpired(false);
        inv.setApplied(true);
        event.setInventory(inv);
        return event;
    }
}
