/*
 * Response event for attaching a rule set to an L3 network; its body is returned whole under
 * inventory. The payload is the reference row that links a rule set, a network and a packet
 * direction, with its id and timestamps.
 */
package org.fenlario.vpcfirewall.api;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefInventory;

@RestResponse(allTo = "inventory")
public class APIAttachFirewallRuleSetToL3Event extends APIEvent {

    private VpcFirewallRuleSetL3RefInventory inventory;


    public VpcFirewallRuleSetL3RefInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallRuleSetL3RefInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Unlike the other events here, this no-argument form does not pass a null api id explicitly.
     */
    public APIAttachFirewallRuleSetToL3Event(){}

    public APIAttachFirewallRuleSetToL3Event(String apiId) {
        super(apiId);
    }

    public static APIAttachFirewallRuleSetToL3Event __example__(){
        APIAttachFirewallRuleSetToL3Event event = new APIAttachFirewallRuleSetToL3Event();
        VpcFirewallRuleSetL3RefInventory inventory = new VpcFirewallRuleSetL3RefInventory();
        inventory.setId(1L);
        inventory.setL3NetworkUuid(uuid());
        inventory.setRuleSetUuid(uuid());
        inventory.setPacketsForwardType(PacketsForwardType.in);
        // Both timestamps use one fixed epoch-millisecond value, so the sample is the same on
        // every call.
        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        event.setInventory(inventory);
        return event;
    }

}
