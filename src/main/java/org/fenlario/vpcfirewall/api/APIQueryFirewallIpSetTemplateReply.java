/*
 * Reply to an IP set template query, holding the matching templates as a list of inventories.
 * __example__ shows one template filled in.
 */
package org.fenlario.vpcfirewall.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.IpSetType;
import org.fenlario.vpcfirewall.entity.VpcFirewallIpSetTemplateInventory;

/**
 * allTo points the REST body at the inventories field, so the list is what gets sent.
 */
@RestResponse(allTo = "inventories")
public class APIQueryFirewallIpSetTemplateReply extends APIQueryReply {

    /**
     * Null until it is set.
     */
    private List<VpcFirewallIpSetTemplateInventory> inventories;

    public List<VpcFirewallIpSetTemplateInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcFirewallIpSetTemplateInventory> inventories) {
        this.inventories = inventories;
    }

    public static APIQueryFirewallIpSetTemplateReply __example__(){
        APIQueryFirewallIpSetTemplateReply reply = new APIQueryFirewallIpSetTemplateReply();
        VpcFirewallIpSetTemplateInventory inventory = new VpcFirewallIpSetTemplateInventory();

        inventory.setName("ipset-template");
        // Shows that one value may list several entries separated by commas and may mix a single
        // address with a CIDR range.
        inventory.setDestValue("192.168.1.1,10.0.0.1/24");
        inventory.setSourceValue("192.168.1.2");
        // The type is IpSetType.ip, which matches the addresses used in the source and destination
        // values.
        inventory.setType(IpSetType.ip);

        reply.setInventories(Arrays.asList(inventory));
        return reply;
    }

    /**
     * Returns the same sample as __example__, typed as APIQueryReply.
     */
    public static APIQueryReply __example___2() {
        return __example__();
    }
}
