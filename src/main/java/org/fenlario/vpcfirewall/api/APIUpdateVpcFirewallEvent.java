/*
 * Returns a VPC firewall's inventory after an update; the whole response body is the inventory
 * field. __example__ builds a sample firewall with one rule set attachment to an L3 network, with
 * traffic direction "in".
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
public class APIUpdateVpcFirewallEvent extends APIEvent {

    /**
     * Besides name and description, the firewall inventory lists its rule set to L3 network refs.
     */
    private VpcFirewallInventory inventory;

    public APIUpdateVpcFirewallEvent() {
        super(null);
    }

    public APIUpdateVpcFirewallEvent(String apiId) {
        super(apiId);
    }

    public VpcFirewallInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Both uuids are random, so the sample ref points at no real network or rule set.
     */
    public static APIUpdateVpcFirewallEvent __example__() {
        APIUpdateVpcFirewallEvent event = new APIUpdateVpcFirewallEvent();

        VpcFirewallInventory inventory = new VpcFirewallInventory();
        inventory.setDescription("example-des");
        inventory.setName("example-name");
        VpcFirewallRuleSetL3RefInventory refInventory = new VpcFirewallRuleSetL3RefInventory();
        refInventory.setId(1L);
        refInventory.setL3NetworkUuid(uuid());
        refInventory.setRuleSetUuid(uuid());
        refInventory.setPacketsForwardType(PacketsForwardType.in);
        // A fixed millisecond value rather than the current time keeps the sample dates the same
        // on every run.
        refInventory.setCreateDate(new Timestamp(1510669257141l));
        refInventory.setLastOpDate(new Timestamp(1510669257141l));
        inventory.setRefs(Arrays.asList(refInventory));
        event.setInventory(inventory);

        return event;
    }
}
