/*
 * Calls the interceptor bean directly and checks which values it lets through or refuses by their
 * error details. The values cover rule fields, rule numbers, config files and IP-set templates.
 * The error helper turns an interception exception into its detail text and a pass into null, and
 * rejects asserts that this text holds an expected phrase. Rule messages come from Host.rule under
 * a random set uuid that has no stored rules. Number clashes therefore arise only where a test
 * stores rules in a real set first, and each test varies one field at a time.
 */
package org.fenlario.vpcfirewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.fenlario.core.Platform;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.vpcfirewall.api.APICheckFirewallRuleConfigFileMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleFromConfigFileMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleMsg;
import org.fenlario.vpcfirewall.entity.IpSetType;

/** The interceptor's checks of rule values, rule numbers, config files and IP-set templates. */
public class VpcFirewallApiInterceptorTest {
    /**
     * Looked up from Host.ctx once, when the class is initialized, and shared by every test.
     */
    private static final VpcFirewallApiInterceptor icpt = Host.ctx.getBean(VpcFirewallApiInterceptor.class);

    /** The interceptor's error text, or null when the message passes. */
    private static String error(APIMessage msg) {
        try {
            icpt.intercept(msg);
            return null;
        } catch (ApiMessageInterceptionException e) {
            // Only the detail text is returned, and that is what rejects matches against.
            return e.getError().getDetails();
        }
    }

    private static void rejects(APIMessage msg, String text) {
        String err = error(msg);
        // A null error fails the check too, and the message then reads got null.
        assertTrue("expected '" + text + "', got " + err, err != null && err.contains(text));
    }

    /** A rule for a rule set with no stored rules. */
    private static APICreateFirewallRuleMsg rule(String protocol, String destPort, String tcpFlag, String icmpTypeName) {
        APICreateFirewallRuleMsg msg = Host.rule(Platform.getUuid(), 1001);
        // A null argument leaves its field unset, so each test sets only the fields it checks.
        msg.setProtocol(protocol);
        msg.setDestPort(destPort);
        msg.setTcpFlag(tcpFlag);
        msg.setIcmpTypeName(icmpTypeName);
        return msg;
    }

    private static APICreateFirewallRuleMsg port(String port) {
        return rule("tcp", port, null, null);
    }

    private static APICreateFirewallRuleMsg ip(String ip) {
        // No protocol, so only the IP value is under test.
        APICreateFirewallRuleMsg msg = rule(null, null, null, null);
        msg.setSourceIp(ip);
        return msg;
    }

    @Test
    public void portRules() {
        // These pass: a single port, the full range, a mixed list and exactly ten entries.
        for (String ok : new String[]{"80", "1-65535", "22,33,55-77", "1-2,3-4,5-6,7-8,9-10"}) {
            assertNull(ok, error(port(ok)));
        }
        // Ports must lie in 1..65535, and a range's two ends must differ, so 80-80 is refused.
        rejects(port("0"), "only supports port/portRange");
        rejects(port("65536"), "only supports port/portRange");
        rejects(port("80-80"), "only supports port/portRange");
        // Ranges sharing even one port, here 20, overlap.
        rejects(port("10-20,20-30"), "overlapped port range");
        // A single port inside a range is refused whether it comes before or after the range.
        rejects(port("55-77,70"), "already contains port 70");
        rejects(port("70,55-77"), "already contains port 70");
        rejects(port("22,22"), "duplicate port 22");
        // A non-number surfaces Java's NumberFormatException text.
        rejects(port("22,x"), "For input string");
        // Eleven entries, one more than the ten accepted above.
        rejects(port("1-2,3-4,5-6,7-8,9-10,11"), "can not greater than 10");
        // The source port goes through the same check as the destination port.
        APICreateFirewallRuleMsg source = port(null);
        source.setSourcePort("0");
        rejects(source, "only supports port/portRange");
    }

    @Test
    public void ipRules() {
        // These pass: a single address, a CIDR network, an ascending range, and a list mixing all
        // three.
        for (String ok : new String[]{"10.0.0.1", "10.0.0.0/8", "10.0.0.1-10.0.0.9",
                "192.168.1.0/24,10.0.1.1-10.0.1.254,1.1.1.1,1.1.1.2-1.1.1.3"}) {
            assertNull(ok, error(ip(ok)));
        }
        // An octet over 255, a prefix over 32 and a descending range are each refused.
        rejects(ip("10.0.0.256"), "invalid rule expression");
        rejects(ip("10.0.0.0/33"), "invalid rule expression");
        rejects(ip("10.0.0.9-10.0.0.1"), "invalid rule expression");
        rejects(ip("1.1.1.0/24,1.1.1.5"), "duplicate/overlap");
        rejects(ip("10.0.0.0/16,1.1.1.1"), "subnet mask for ipRange must be 255.255.255.0");
        rejects(ip("1.1.1.1-1.1.2.1,2.2.2.2"), "subnet mask for ipRange must be 255.255.255.0");
        // Eleven addresses exceed the limit of ten.
        rejects(ip("1.1.1.1,1.1.1.2,1.1.1.3,1.1.1.4,1.1.1.5,1.1.1.6,1.1.1.7,1.1.1.8,1.1.1.9,1.1.1.10,1.1.1.11"),
                "is more than 10");
        APICreateFirewallRuleMsg dest = ip(null);
        // The destination IP passes the same check, and three octets are invalid.
        dest.setDestIp("1.1.1");
        rejects(dest, "invalid rule expression");
    }

    @Test
    public void protocolRules() {
        // The underscore spelling tcp_udp passes as well.
        assertNull(error(rule("udp", "80", null, null)));
        assertNull(error(rule("tcp_udp", "80", null, null)));
        assertNull(error(rule("tcp", null, "SYN,ACK", null)));
        assertNull(error(rule("icmp", null, null, "echo-request")));
        rejects(rule("sctp", null, null, null), "invalid  protocol type sctp");
        rejects(rule("icmp", "80", null, null), "only tcp or udp protocol can use port");
        // With no protocol at all a port is refused too.
        rejects(rule(null, "80", null, null), "only tcp or udp protocol can use port");
        rejects(rule("udp", null, "SYN", null), "only tcp protocol can use tcp flag");
        // Flag names are case-sensitive, so lowercase syn is refused.
        rejects(rule("tcp", null, "syn", null), "invalid  tcp flag state syn");
        rejects(rule("tcp", null, "SYN,SYN", null), "tcp flag include repeated state");
        rejects(rule("tcp", null, null, "echo-request"), "only icmp protocol can use icmp type");
        rejects(rule("icmp", null, null, "bogus"), "invalid icmpTypeName type bogus");
    }

    @Test
    public void allowStates() {
        APICreateFirewallRuleMsg msg = rule(null, null, null, null);
        // All four lowercase states together pass.
        msg.setAllowStates("new,established,related,invalid");
        assertNull(error(msg));
        // The same message is reused: uppercase NEW is refused, and so is a repeated state.
        msg.setAllowStates("NEW");
        rejects(msg, "invalid  protocol state NEW");
        msg.setAllowStates("new,new");
        rejects(msg, "include repeated state");
    }

    /** Only the set's non-expired rules hold a number; an update may keep its own. */
    @Test
    public void ruleNumberIsUniqueInItsSet() {
        String set = Host.ruleSet();
        String own = Host.storedRule(set, 1001, false);
        Host.storedRule(set, 1002, false);
        // Stored rules are 1001 and 1002 live, and 1003 expired.
        Host.storedRule(set, 1003, true);
        APICreateFirewallRuleMsg create = rule(null, null, null, null);
        create.setRuleSetUuid(set);
        // rule() numbers the message 1001, so setting the real set uuid is what makes it clash.
        rejects(create, "already has a rule with the rule number 1001");
        create.setRuleNumber(1003);
        // 1003 is free because the only rule holding it is expired.
        assertNull(error(create));

        APIUpdateFirewallRuleMsg update = new APIUpdateFirewallRuleMsg();
        update.setUuid(own);
        update.setRuleSetUuid(set);
        update.setRuleNumber(1002);
        // 1002 belongs to another live rule. 1001 is the rule's own number and 1003 is held only
        // by an expired rule, so both pass.
        rejects(update, "already has a rule with rule number 1002");
        update.setRuleNumber(1001);
        assertNull(error(update));
        update.setRuleNumber(1003);
        assertNull(error(update));
    }

    /**
     * Builds a JSON array of tcp accept rules on port 22, one per number, all in the given set. A
     * comma goes before each entry after the first, since the builder then holds more than the
     * opening bracket. For example, 1001 and 2999 give [{...1001},{...2999}].
     */
    private static APICheckFirewallRuleConfigFileMsg file(String set, int... numbers) {
        StringBuilder json = new StringBuilder("[");
        for (int n : numbers) {
            json.append(json.length() > 1 ? "," : "").append(String.format(
                    "{\"ruleSetUuid\":\"%s\",\"action\":\"accept\",\"protocol\":\"tcp\",\"destPort\":\"22\",\"state\":\"enable\",\"ruleNumber\":%d}",
                    set, n));
        }
        APICheckFirewallRuleConfigFileMsg msg = new APICheckFirewallRuleConfigFileMsg();
        msg.setRuleInfo(json.append("]").toString());
        return msg;
    }

    /**
     * A file is parsed, checked as a whole (set exists, numbers in 1001..2999 and not repeated),
     * then each rule passes the create-rule checks.
     */
    @Test
    public void configFile() {
        String set = Host.ruleSet();
        Host.storedRule(set, 1500, false);
        APICheckFirewallRuleConfigFileMsg ok = file(set, 1001, 2999);
        // A passing check fills the message with the parsed rules, two here. 1500 is stored in the
        // set but not listed in the file, so it does not clash.
        assertNull(error(ok));
        assertEquals(2, ok.getVpcFirewallRuleVOS().size());

        APICheckFirewallRuleConfigFileMsg bad = new APICheckFirewallRuleConfigFileMsg();
        bad.setRuleInfo("{not a list");
        // The check message and the import message both refuse text that is not a JSON list.
        rejects(bad, "the configuration file has format error");
        APICreateFirewallRuleFromConfigFileMsg imp = new APICreateFirewallRuleFromConfigFileMsg();
        imp.setRuleInfo("{not a list");
        rejects(imp, "the configuration file has format error");
        rejects(file(set, 1001, 1001), "the rule number[1001 ] is repeated");
        // 1000 and 3000 lie just outside the bounds; each bad number is listed followed by a
        // space.
        rejects(file(set, 1000, 3000), "the rule number[1000 3000 ] is not in {1001, 2999}");
        // The set named in the file must exist.
        rejects(file("nope", 1001), "the firewall rule set[nope] does not exist");
        // A number already held by a live stored rule in the set is caught by the per-rule create
        // checks.
        rejects(file(set, 1500), "already has a rule with the rule number 1500");
    }

    /** Type ip checks both values as IPs, type port as ports; an update without a type checks nothing. */
    @Test
    public void ipSetTemplate() {
        APICreateFirewallIpSetTemplateMsg create = new APICreateFirewallIpSetTemplateMsg();
        create.setType(IpSetType.ip);
        create.setSourceValue("1.1.1.1,2.2.2.0/24");
        create.setDestValue("3.3.3.3");
        assertNull(error(create));
        // With type ip the dest value is checked too, so a bare port is refused.
        create.setDestValue("80");
        rejects(create, "invalid rule expression");
        // Type port applies the rules' port checks: a port list passes and 0 is refused.
        create.setType(IpSetType.port);
        create.setSourceValue("80,90-100");
        assertNull(error(create));
        create.setSourceValue("0");
        rejects(create, "only supports port/portRange");

        APIUpdateFirewallIpSetTemplateMsg update = new APIUpdateFirewallIpSetTemplateMsg();
        // Value 0 fails both checks, so the same update is refused as soon as either type is set.
        update.setSourceValue("0");
        assertNull(error(update));
        update.setType(IpSetType.ip);
        rejects(update, "invalid rule expression");
        update.setType(IpSetType.port);
        rejects(update, "only supports port/portRange");
    }
}
