/*
 * Returns the result of the query for links between firewalls and virtual routers as a list of
 * VpcFirewallVRouterRefInventory.
 */
package org.fenlario.vpcfirewall.api;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.VpcFirewallVRouterRefInventory;

@RestResponse(allTo = "inventories")
public class APIQueryVpcFirewallVRouterRefReply extends APIQueryReply {
    /**
     * Holds the caller's list reference, and is null until set.
     */
    private List<VpcFirewallVRouterRefInventory> inventories;

    public List<VpcFirewallVRouterRefInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcFirewallVRouterRefInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds one sample link with the numeric id 1, uuids for both ends from the uuid helper, and
     * the same fixed millisecond timestamp for creation and last operation.
     */
    public static APIQueryVpcFirewallVRouterRefReply __example__() {
        APIQueryVpcFirewallVRouterRefReply reply = new APIQueryVpcFirewallVRouterRefReply();

        VpcFirewallVRouterRefInventory inv = new VpcFirewallVRouterRefInventory();
        inv.setId(1L);
        inv.setVpcFirewallUuid(uuid());
        // The setter keeps the lowercase v of vRouterUuid, the same name the query sample filters
        // on.
        inv.setvRouterUuid(uuid());
        inv.setCreateDate(new Timestamp(1510669257141L));
        inv.setLastOpDate(new Timestamp(1510669257141L));
        reply.setInventories(Arrays.asList(inv));
        return reply;
    }
}
