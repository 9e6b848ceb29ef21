/*
 * Carries the outcome of a firewall refresh as one VpcFirewallInventory, the field the response
 * annotation names for return; APIRefreshFirewallMsg lists this class as its response.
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
public class APIRefreshFirewallEvent extends APIEvent {
    private VpcFirewallInventory inventory;

    /**
     * Passes a null API id to the APIEvent base, while the other constructor passes the id it is
     * given.
     */
    public APIRefreshFirewallEvent() {
        super(null);
    }

    public APIRefreshFirewallEvent(String apiId) {
        super(apiId);
    }

    public VpcFirewallInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcFirewallInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample refreshed firewall holding one inbound reference from a rule set to an L3
     * network, the same shape as the sample in the firewall query reply.
     */
    public static APIRefreshFirewallEvent __example__() {
        APIRefreshFirewallEvent event = new APIRefreshFirewallEvent();

        VpcFirewallInventory inv = new VpcFirewallInventory();
        inv.setDescription("example-des");
        inv.setName("name");

        VpcFirewallRuleSetL3RefInventory refInv = new VpcFirewallRuleSetL3RefInventory();
        refInv.setId(1L);
        refInv.setL3NetworkUuid(uuid());
        refInv.setRuleSetUuid(uuid());
        refInv.setPacketsForwardType(PacketsForwardType.in);
        refInv.setCreateDate(new Timestamp(1510669257141L));
        refInv.setLastOpDate(new Timestamp(1510669257141L));

        inv.setRefs(Arrays.asList(refInv));
        event.setInventory(inv);

        return event;
    }
}
