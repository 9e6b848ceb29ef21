/*
 * Reply to a firewall rule query, holding the matching rules as a list of inventories. __example__
 * shows one rule with every field set, which also shows the string form each field takes.
 */
package org.fenlario.vpcfirewall.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;

/**
 * allTo points the REST body at the inventories field.
 */
@RestResponse(allTo = "inventories")
public class APIQueryFirewallRuleReply extends APIQueryReply {

    private List<VpcFirewallRuleInventory> inventories;

    public List<VpcFirewallRuleInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcFirewallRuleInventory> inventories) {
        this.inventories = inventories;
    }

    public static APIQueryFirewallRuleReply __example__(){
        APIQueryFirewallRuleReply reply = new APIQueryFirewallRuleReply();
        VpcFirewallRuleInventory inventory = new VpcFirewallRuleInventory();

        inventory.setRuleSetUuid(uuid());
        // Rule numbers are plain ints, for example 1001.
        inventory.setRuleNumber(1001);
        // Action, protocol and state are stored as strings, so the enum values are converted with
        // toString.
        inventory.setAction(ActionType.accept.toString());
        // Several connection states are joined with commas into a single string.
        inventory.setAllowStates("invalid,new");
        inventory.setDescription("example rule des");
        inventory.setDestIp("192.168.1.1");
        inventory.setDestPort("22");
        inventory.setProtocol(ProtocolType.TCP.toString());
        inventory.setSourceIp("192.168.1.2");
        inventory.setSourcePort("22");
        inventory.setTcpFlag("SYN");
        inventory.setIcmpTypeName("echo-reply");
        // The sample rule is disabled yet has applied true and expired false, so the state and the
        // applied flag are held separately.
        inventory.setState(FirewallRuleState.disable.toString());
        inventory.setApplied(true);
        inventory.setExpired(false);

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
