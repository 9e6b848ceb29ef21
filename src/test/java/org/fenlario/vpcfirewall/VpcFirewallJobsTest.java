package org.fenlario.vpcfirewall;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallEvent;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallMsg;

public class VpcFirewallJobsTest {
    @Test
    public void createFirewall() {
        Host.Router vr = new Host.Router();
        APICreateVpcFirewallMsg msg = new APICreateVpcFirewallMsg();
        msg.setVpcUuid(vr.uuid);
        msg.setName("fw");
        APICreateVpcFirewallEvent evt = Host.ok(msg);
        System.out.println(org.fenlario.utils.gson.JSONObjectUtil.toJsonString(evt));
        assertEquals(4, evt.getInventory().getRefs().size());
    }
}
