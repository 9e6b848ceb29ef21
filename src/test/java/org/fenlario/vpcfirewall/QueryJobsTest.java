/*
 * Runs the firewall query jobs end to end. Each test first creates firewalls, rule sets, rules or
 * templates through Host. It then sends query messages whose conditions are field=value strings
 * and checks the inventories that come back. The shared query helper sets the conditions,
 * dispatches the message and fails the test with the reply's error text whenever the reply is not
 * a success, so each test body only inspects results. Listing checks look for containment rather
 * than exact counts, and exact-count checks first narrow by a fresh uuid or by a name made unique
 * with a random uuid.
 */
package org.fenlario.vpcfirewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.fenlario.core.Platform;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.vpcfirewall.api.APICreateFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleTemplateMsg;
import org.fenlario.vpcfirewall.api.APIQueryFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APIQueryFirewallIpSetTemplateReply;
import org.fenlario.vpcfirewall.api.APIQueryFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APIQueryFirewallRuleReply;
import org.fenlario.vpcfirewall.api.APIQueryFirewallRuleSetL3RefMsg;
import org.fenlario.vpcfirewall.api.APIQueryFirewallRuleSetL3RefReply;
import org.fenlario.vpcfirewall.api.APIQueryFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APIQueryFirewallRuleSetReply;
import org.fenlario.vpcfirewall.api.APIQueryFirewallRuleTemplateMsg;
import org.fenlario.vpcfirewall.api.APIQueryFirewallRuleTemplateReply;
import org.fenlario.vpcfirewall.api.APIQueryVpcFirewallMsg;
import org.fenlario.vpcfirewall.api.APIQueryVpcFirewallReply;
import org.fenlario.vpcfirewall.api.APIQueryVpcFirewallVRouterRefMsg;
import org.fenlario.vpcfirewall.api.APIQueryVpcFirewallVRouterRefReply;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.IpSetType;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefInventory;

public class QueryJobsTest {
    /**
     * The generic return type lets each caller receive its concrete reply class without a cast.
     * With no conditions the message carries an empty list, and the first test relies on that to
     * list all firewalls.
     */
    private static <T extends APIQueryReply> T query(APIQueryMessage msg, String... conditions) {
        msg.setConditions(Arrays.asList(conditions));
        T reply = Host.call(msg);
        // String.valueOf prints null when there is no error object, so the failure message still
        // shows the error or the word null.
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        return reply;
    }

    @Test
    public void queryFirewallsShowsTheirRuleSetRefs() {
        // Two firewalls on two new routers, so the unfiltered query must return at least both
        // uuids.
        String fw1 = Host.firewall(new Host.Router()).getInventory().getUuid();
        String fw2 = Host.firewall(new Host.Router()).getInventory().getUuid();

        APIQueryVpcFirewallReply all = query(new APIQueryVpcFirewallMsg());
        List<String> uuids = all.getInventories().stream().map(VpcFirewallInventory::getUuid).collect(Collectors.toList());
        // containsAll rather than equality, so firewalls created by other tests do not break the
        // check.
        assertTrue(uuids.containsAll(Arrays.asList(fw1, fw2)));

        // Filtering by uuid must narrow the result to exactly this one firewall.
        APIQueryVpcFirewallReply one = query(new APIQueryVpcFirewallMsg(), "uuid=" + fw1);
        assertEquals(1, one.getInventories().size());
        VpcFirewallInventory inv = one.getInventories().get(0);
        assertEquals(fw1, inv.getUuid());
        // the default rule sets, one per L3 network and direction
        assertEquals(4, inv.getRefs().size());
        // Every ref carried inside the firewall inventory must point back at this firewall, not at
        // the second one created above.
        assertTrue(inv.getRefs().stream().allMatch(ref -> fw1.equals(ref.getVpcFirewallUuid())));
    }

    @Test
    public void queryRuleSetsAndTheirRulesByField() {
        String rs = Host.ruleSet();
        // Two rules in one set, 1001 enabled and 1002 disabled, so the state filter below has
        // exactly one row to pick out.
        for (int number : new int[]{1001, 1002}) {
            APICreateFirewallRuleMsg msg = Host.rule(rs, number);
            msg.setState(number == 1001 ? "enable" : "disable");
            Host.<APICreateFirewallRuleEvent>ok(msg);
        }

        APIQueryFirewallRuleSetReply sets = query(new APIQueryFirewallRuleSetMsg(), "uuid=" + rs);
        assertEquals(1, sets.getInventories().size());
        // The name rs is what Host.ruleSet gives the set; the uuid filter is what makes the
        // single-row check hold.
        assertEquals("rs", sets.getInventories().get(0).getName());

        APIQueryFirewallRuleReply rules = query(new APIQueryFirewallRuleMsg(), "ruleSetUuid=" + rs);
        // Compared as sets, so the order in which rules come back does not matter.
        assertEquals(new HashSet<>(Arrays.asList(1001, 1002)),
                rules.getInventories().stream().map(VpcFirewallRuleInventory::getRuleNumber).collect(Collectors.toSet()));
        // an enum field and an int field, each matched from its text
        APIQueryFirewallRuleReply disabled = query(new APIQueryFirewallRuleMsg(), "ruleSetUuid=" + rs, "state=disable", "ruleNumber=1002");
        // The three conditions must all hold, and only rule 1002 meets both state=disable and
        // ruleNumber=1002, so one row comes back.
        assertEquals(1, disabled.getInventories().size());
        assertEquals("disable", disabled.getInventories().get(0).getState());
    }

    @Test
    public void queryTemplatesByName() {
        // The random suffix keeps the name unique, so a name filter returns only the templates
        // created here.
        String name = "tpl-" + Platform.getUuid();
        APICreateFirewallRuleTemplateMsg rule = new APICreateFirewallRuleTemplateMsg();
        rule.setName(name);
        rule.setAction("reject");
        rule.setRuleNumber(2001);
        Host.ok(rule);
        APICreateFirewallIpSetTemplateMsg ipSet = new APICreateFirewallIpSetTemplateMsg();
        ipSet.setName(name);
        // The rule template and the IP-set template share one name, yet each query returns only
        // rows of its own kind.
        ipSet.setType(IpSetType.ip);
        ipSet.setSourceValue("192.168.1.2");
        Host.ok(ipSet);

        APIQueryFirewallRuleTemplateReply rules = query(new APIQueryFirewallRuleTemplateMsg(), "name=" + name);
        assertEquals(1, rules.getInventories().size());
        assertEquals(ActionType.reject, rules.getInventories().get(0).getAction());

        // type=ip matches the stored IpSetType. The same name with type=port below must return
        // nothing, which shows the type condition really filters.
        APIQueryFirewallIpSetTemplateReply ipSets = query(new APIQueryFirewallIpSetTemplateMsg(), "name=" + name, "type=ip");
        assertEquals(1, ipSets.getInventories().size());
        assertEquals("192.168.1.2", ipSets.getInventories().get(0).getSourceValue());
        APIQueryFirewallIpSetTemplateReply ports = query(new APIQueryFirewallIpSetTemplateMsg(), "name=" + name, "type=port");
        assertEquals(0, ports.getInventories().size());
    }

    @Test
    public void queryRefsOfAFirewall() {
        Host.Router vr = new Host.Router();
        String fw = Host.firewall(vr).getInventory().getUuid();

        // Only direction in: of the four default refs, the two in refs cover the router's public
        // and private L3 networks.
        APIQueryFirewallRuleSetL3RefReply in = query(new APIQueryFirewallRuleSetL3RefMsg(), "vpcFirewallUuid=" + fw, "packetsForwardType=in");
        assertEquals(new HashSet<>(Arrays.asList(vr.publicL3, vr.privateL3)),
                in.getInventories().stream().map(VpcFirewallRuleSetL3RefInventory::getL3NetworkUuid).collect(Collectors.toSet()));
        // The size check adds to the set check, since a set of two would also equal a list holding
        // a duplicate ref.
        assertEquals(2, in.getInventories().size());

        // A fresh router has one firewall, so querying router refs by the router uuid gives one
        // row naming that firewall.
        APIQueryVpcFirewallVRouterRefReply routers = query(new APIQueryVpcFirewallVRouterRefMsg(), "vRouterUuid=" + vr.uuid);
        assertEquals(1, routers.getInventories().size());
        assertEquals(fw, routers.getInventories().get(0).getVpcFirewallUuid());
    }
}
