/*
 * Carries the result of updating a firewall rule as one VpcFirewallRuleInventory;
 * APIUpdateFirewallRuleMsg lists this class as its response.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;

@RestResponse(allTo = "inventory")
public class APIUpdateFirewallRuleEvent extends APIEvent {
    private VpcFirewallRuleInventory inventory;

    public VpcFirewallRuleInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallRuleInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Passes a null API id to APIEvent, while the String constructor passes the id it is given.
     */
    public APIUpdateFirewallRuleEvent() {
        super(null);
    }

    public APIUpdateFirewallRuleEvent(String apiId) {
        super(apiId);
    }

    /**
     * Builds one sample rule; this inventory takes action, protocol and state as strings, so the
     * enum constants are turned into text with toString.
     */
    public static APIUpdateFirewallRuleEvent __example__() {
        APIUpdateFirewallRuleEvent event = new APIUpdateFirewallRuleEvent();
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
        // The sample marks the rule as applied and not expired, flags that the template sample
        // does not carry.
        inv.setApplied(true);
        inv.setExpired(false);
        event.setInventory(inv);

        return event;
    }
}
