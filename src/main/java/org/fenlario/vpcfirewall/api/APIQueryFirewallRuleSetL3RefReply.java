/*
 * Reply to a rule-set-to-L3 link query, holding the matching links as a list of inventories.
 * __example__ shows one link with its id, uuids, direction and timestamps.
 */
package org.fenlario.vpcfirewall.api;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefInventory;

/**
 * allTo points the REST body at the inventories field.
 */
@RestResponse(allTo = "inventories")
public class APIQueryFirewallRuleSetL3RefReply extends APIQueryReply {

    private List<VpcFirewallRuleSetL3RefInventory> inventories;

    public List<VpcFirewallRuleSetL3RefInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcFirewallRuleSetL3RefInventory> inventories) {
        this.inventories = inventories;
    }

    public static APIQueryFirewallRuleSetL3RefReply __example__() {
        APIQueryFirewallRuleSetL3RefReply reply = new APIQueryFirewallRuleSetL3RefReply();
        VpcFirewallRuleSetL3RefInventory refInventory = new VpcFirewallRuleSetL3RefInventory();

        // Links are keyed by a long id, not a uuid.
        refInventory.setId(1L);
        refInventory.setL3NetworkUuid(uuid());
        refInventory.setRuleSetUuid(uuid());
        // Here the direction is held as the PacketsForwardType enum, whereas the detach request
        // carries it as a string.
        refInventory.setPacketsForwardType(PacketsForwardType.in);
        // Both timestamps are built from the same epoch-millisecond value, so the sample link has
        // not changed since it was created.
        refInventory.setCreateDate(new Timestamp(1510669257141L));
        refInventory.setLastOpDate(new Timestamp(1510669257141L));

        reply.setInventories(Arrays.asList(refInventory));
        return reply;
    }

    /**
     * Returns the same sample as __example__, typed as APIQueryReply.
     */
    public static APIQueryReply __example___2() {
        return __example__();
    }
}
