package org.fenlario.vpcfirewall;

import java.util.Arrays;

import org.junit.Test;
import org.fenlario.header.message.Message;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.vpcfirewall.api.*;

public class QueryJobsTest {
    private static <T extends Message> T query(APIQueryMessage msg, String... conditions) {
        msg.setConditions(Arrays.asList(conditions));
        return Host.call(msg);
    }

    @Test
    public void explore() {
        Host.Router vr = new Host.Router();
        APICreateVpcFirewallMsg msg = new APICreateVpcFirewallMsg();
        msg.setVpcUuid(vr.uuid);
        msg.setName("fw");
        APICreateVpcFirewallEvent evt = Host.ok(msg);
        String fw = evt.getInventory().getUuid();
        System.out.println("FW " + JSONObjectUtil.toJsonString(query(new APIQueryVpcFirewallMsg(), "uuid=" + fw)));
        System.out.println("RS " + JSONObjectUtil.toJsonString(query(new APIQueryFirewallRuleSetMsg(), "isDefault=true")));
        System.out.println("R " + JSONObjectUtil.toJsonString(query(new APIQueryFirewallRuleMsg(), "ruleSetUuid=" + evt.getInventory().getRefs().get(0).getRuleSetUuid())));
        System.out.println("L3 " + JSONObjectUtil.toJsonString(query(new APIQueryFirewallRuleSetL3RefMsg(), "vpcFirewallUuid=" + fw, "packetsForwardType=in")));
        System.out.println("VR " + JSONObjectUtil.toJsonString(query(new APIQueryVpcFirewallVRouterRefMsg(), "vRouterUuid=" + vr.uuid)));
        System.out.println("BAD " + JSONObjectUtil.toJsonString(query(new APIQueryVpcFirewallVRouterRefMsg(), "nofield=1")));
    }
}
