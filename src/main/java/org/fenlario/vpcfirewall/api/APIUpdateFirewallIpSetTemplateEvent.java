/*
 * Carries the result of updating a firewall IP set template as one
 * VpcFirewallIpSetTemplateInventory, the field the response annotation names.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.IpSetType;
import org.fenlario.vpcfirewall.entity.VpcFirewallIpSetTemplateInventory;

@RestResponse(allTo = "inventory")
public class APIUpdateFirewallIpSetTemplateEvent extends APIEvent {
    private VpcFirewallIpSetTemplateInventory inventory;

    /**
     * Passes a null API id to APIEvent, while the other constructor passes the id it is given.
     */
    public APIUpdateFirewallIpSetTemplateEvent() {
        super(null);
    }

    public APIUpdateFirewallIpSetTemplateEvent(String apiId) {
        super(apiId);
    }

    public VpcFirewallIpSetTemplateInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallIpSetTemplateInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Sample template of type ip: the destination value lists an address and a CIDR block
     * separated by a comma, while the source holds one address.
     */
    public static APIUpdateFirewallIpSetTemplateEvent __example__() {
        APIUpdateFirewallIpSetTemplateEvent event = new APIUpdateFirewallIpSetTemplateEvent();
        VpcFirewallIpSetTemplateInventory inv = new VpcFirewallIpSetTemplateInventory();
        inv.setName("ipset-template");
        inv.setDestValue("192.168.1.1,10.0.0.1/24");
        inv.setSourceValue("192.168.1.2");
        inv.setType(IpSetType.ip);
        event.setInventory(inv);
        return event;
    }
}
