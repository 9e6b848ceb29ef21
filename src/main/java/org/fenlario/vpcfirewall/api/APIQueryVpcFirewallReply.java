/*
 * Returns the firewall query result as a list of VpcFirewallInventory, and its sample shows a
 * firewall carrying its references from rule sets to L3 networks.
 */
package org.fenlario.vpcfirewall.api;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefInventory;

@RestResponse(allTo = "inventories")
public class APIQueryVpcFirewallReply extends APIQueryReply {
    /**
     * Stores the caller's list as is, and is null until setInventories runs.
     */
    private List<VpcFirewallInventory> inventories;

    public List<VpcFirewallInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcFirewallInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds one firewall with a single reference, so the sample shows the nested refs list as
     * well as the firewall's own fields.
     */
    public static APIQueryVpcFirewallReply __example__() {
        APIQueryVpcFirewallReply reply = new APIQueryVpcFirewallReply();

        VpcFirewallInventory inv = new VpcFirewallInventory();
        inv.setDescription("example-des");
        inv.setName("name");

        // The reference links a rule set to an L3 network for inbound packets, and both uuids come
        // from the no-argument uuid helper.
        VpcFirewallRuleSetL3RefInventory refInv = new VpcFirewallRuleSetL3RefInventory();
        refInv.setId(1L);
        refInv.setL3NetworkUuid(uuid());
        refInv.setRuleSetUuid(uuid());
        refInv.setPacketsForwardType(PacketsForwardType.in);
        // Creation and last-operation dates share one fixed millisecond value, so the sample is
        // the same on every run.
        refInv.setCreateDate(new Timestamp(1510669257141L));
        refInv.setLastOpDate(new Timestamp(1510669257141L));

        inv.setRefs(Arrays.asList(refInv));

        reply.setInventories(Arrays.asList(inv));
        return reply;
    }
}
