/*
 * Response event for creating a VPC firewall; it carries one VpcFirewallInventory, which
 * RestResponse maps to the reply. The inventory holds a list of refs, and each
 * VpcFirewallRuleSetL3RefInventory links an L3 network to a rule set with a PacketsForwardType, as
 * the example shows.
 */
package org.fenlario.vpcfirewall.api;

import java.sql.Timestamp;
import java.util.Arrays;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefInventory;

@RestResponse(allTo = "inventory")
public class APICreateVpcFirewallEvent extends APIEvent {
    private VpcFirewallInventory inventory;

    public APICreateVpcFirewallEvent() {
        super(null);
    }

    public APICreateVpcFirewallEvent(String apiId) {
        super(apiId);
    }

    public VpcFirewallInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample firewall with one ref: id 1, network and rule set uuids from uuid(), forward
     * type in, and the same fixed timestamp for both creation and last operation.
     */
    public static APICreateVpcFirewallEvent __example__() {
        APICreateVpcFirewallEvent event = new APICreateVpcFirewallEvent();

        VpcFirewallInventory inv = new VpcFirewallInventory();
        inv.setDescription("example-des");
        inv.setName("name");

        VpcFirewallRuleSetL3RefInventory ref = new VpcFirewallRuleSetL3RefInventory();
        ref.setId(1L);
        ref.setL3NetworkUuid(uuid());
        ref.setRuleSetUuid(uuid());
        ref.setPacketsForwardType(PacketsForwardType.in);
        ref.setCreateDate(new Timestamp(1510669257141L));
        ref.setLastOpDate(new Timestamp(1510669257141L));
        // Arrays.asList gives a fixed-size list, so the sample refs cannot be added to or removed
        // from later.
        inv.setRefs(Arrays.asList(ref));

        event.setInventory(inv);
        return event;
    }
}
