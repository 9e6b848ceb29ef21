/*
 * Response event for creating a firewall IP-set template; its body is returned whole under
 * inventory. The example shows source and destination values as text. Several entries are
 * comma-separated, and CIDR ranges such as /24 are allowed.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.IpSetType;
import org.fenlario.vpcfirewall.entity.VpcFirewallIpSetTemplateInventory;

@RestResponse(allTo = "inventory")
public class APICreateFirewallIpSetTemplateEvent extends APIEvent {

    /**
     * The no-argument form passes a null api id to the base event.
     */
    public APICreateFirewallIpSetTemplateEvent() {
        super(null);
    }

    public APICreateFirewallIpSetTemplateEvent(String apiId) {
        super(apiId);
    }

    private VpcFirewallIpSetTemplateInventory inventory;

    public VpcFirewallIpSetTemplateInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallIpSetTemplateInventory inventory) {
        this.inventory = inventory;
    }

    public static APICreateFirewallIpSetTemplateEvent __example__() {
        APICreateFirewallIpSetTemplateEvent event = new APICreateFirewallIpSetTemplateEvent();
        VpcFirewallIpSetTemplateInventory inventory = new VpcFirewallIpSetTemplateInventory();
        inventory.setName("ipset-template");
        inventory.setDestValue("192.168.1.1,10.0.0.1/24");
        inventory.setSourceValue("192.168.1.2");
        // The sample template is of type ip, matching the plain addresses in its values.
        inventory.setType(IpSetType.ip);

        event.setInventory(inventory);
        return event;
    }
}
