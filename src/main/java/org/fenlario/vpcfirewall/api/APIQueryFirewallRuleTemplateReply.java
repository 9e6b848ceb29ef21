/*
 * Wraps the template query result as a list of VpcFirewallRuleTemplateInventory, the field the
 * response annotation points at.
 */
package org.fenlario.vpcfirewall.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateInventory;

@RestResponse(allTo = "inventories")
public class APIQueryFirewallRuleTemplateReply extends APIQueryReply {
    /**
     * Holds the caller's list reference directly, and is null until set.
     */
    private List<VpcFirewallRuleTemplateInventory> inventories;

    public List<VpcFirewallRuleTemplateInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcFirewallRuleTemplateInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Fills one sample template with every match field; action, protocol and state are set as enum
     * constants here, whereas the rule event sample sets the same fields as strings.
     */
    public static APIQueryFirewallRuleTemplateReply __example__() {
        APIQueryFirewallRuleTemplateReply reply = new APIQueryFirewallRuleTemplateReply();

        VpcFirewallRuleTemplateInventory inv = new VpcFirewallRuleTemplateInventory();
        inv.setRuleNumber(1001);
        inv.setAction(ActionType.accept);
        // allowStates is a single comma-separated string, here holding two states.
        inv.setAllowStates("invalid,new");
        inv.setDescription("example rule des");
        inv.setDestIp("192.168.1.1");
        inv.setDestPort("22");
        inv.setProtocol(ProtocolType.TCP);
        inv.setSourceIp("192.168.1.2");
        inv.setSourcePort("22");
        inv.setTcpFlag("SYN");
        inv.setIcmpTypeName("echo-reply");
        inv.setState(FirewallRuleState.disable);
        reply.setInventories(Arrays.asList(inv));
        return reply;
    }
}
