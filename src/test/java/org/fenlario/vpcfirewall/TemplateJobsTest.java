/*
 * Creates, updates and deletes rule templates and IP-set templates through Host, then reads the
 * stored rows back to check each field. Shared helpers build the standard messages. The first is a
 * tcp accept template on port 22 with number 1001 under a caller-given name. The second renames a
 * template to dns with drop and 1002. The third is an IP-set template named office with two source
 * entries. Rule template names get a random suffix because a create under a name already in use is
 * refused. The refusal tests also check that a refused message leaves the stored rows unchanged.
 */
package org.fenlario.vpcfirewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.message.APIEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallIpSetTemplateEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleTemplateEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleTemplateMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleTemplateMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleTemplateMsg;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.IpSetType;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallIpSetTemplateVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateVO_;

/** The rule template and IP-set template jobs, each sent as a user sends it. */
public class TemplateJobsTest {
    @Test
    public void createRuleTemplate() {
        String uuid = ruleTemplate("ssh-" + Platform.getUuid());
        VpcFirewallRuleTemplateVO vo = Host.dbf.findByUuid(uuid, VpcFirewallRuleTemplateVO.class);
        assertEquals(ActionType.accept, vo.getAction());
        assertEquals(ProtocolType.TCP, vo.getProtocol());
        assertEquals("22", vo.getDestPort());
        assertEquals(1001, vo.getRuleNumber());
        // A template created by a user is not a default one.
        assertFalse(vo.isDefault());
    }

    @Test
    public void updateRuleTemplate() {
        String uuid = ruleTemplate("ssh-" + Platform.getUuid());
        // The helper sets name, action and number only; protocol and port are added here.
        APIUpdateFirewallRuleTemplateMsg msg = updateRuleTemplate(uuid);
        msg.setProtocol("udp");
        msg.setDestPort("53");
        Host.ok(msg);
        VpcFirewallRuleTemplateVO vo = Host.dbf.findByUuid(uuid, VpcFirewallRuleTemplateVO.class);
        assertEquals("dns", vo.getName());
        assertEquals(ActionType.drop, vo.getAction());
        assertEquals(ProtocolType.UDP, vo.getProtocol());
        assertEquals("53", vo.getDestPort());
        assertEquals(1002, vo.getRuleNumber());

        // The same message is sent again with only the protocol changed, and the hyphenated text
        // must be stored as TCP_UDP.
        msg.setProtocol("tcp-udp");
        Host.ok(msg);
        assertEquals(ProtocolType.TCP_UDP, Host.dbf.findByUuid(uuid, VpcFirewallRuleTemplateVO.class).getProtocol());
    }

    @Test
    public void deleteRuleTemplate() {
        String uuid = ruleTemplate("ssh-" + Platform.getUuid());
        APIDeleteFirewallRuleTemplateMsg msg = new APIDeleteFirewallRuleTemplateMsg();
        msg.setUuid(uuid);
        Host.ok(msg);
        assertNull(Host.dbf.findByUuid(uuid, VpcFirewallRuleTemplateVO.class));
    }

    @Test
    public void createIpSetTemplate() {
        String uuid = ipSetTemplate();
        VpcFirewallIpSetTemplateVO vo = Host.dbf.findByUuid(uuid, VpcFirewallIpSetTemplateVO.class);
        assertEquals("office", vo.getName());
        assertEquals(IpSetType.ip, vo.getType());
        // The comma-separated value is stored as given, one string holding both entries.
        assertEquals("10.0.0.1,10.0.1.0/24", vo.getSourceValue());
    }

    @Test
    public void updateIpSetTemplate() {
        String uuid = ipSetTemplate();
        APIUpdateFirewallIpSetTemplateMsg msg = new APIUpdateFirewallIpSetTemplateMsg();
        msg.setUuid(uuid);
        msg.setName("lab");
        // Only name and dest value are sent, and the source value stays as created, so fields left
        // unset by an update are kept.
        msg.setDestValue("192.168.0.0/24");
        Host.ok(msg);
        VpcFirewallIpSetTemplateVO vo = Host.dbf.findByUuid(uuid, VpcFirewallIpSetTemplateVO.class);
        assertEquals("lab", vo.getName());
        assertEquals("192.168.0.0/24", vo.getDestValue());
        assertEquals("10.0.0.1,10.0.1.0/24", vo.getSourceValue());
    }

    @Test
    public void deleteIpSetTemplate() {
        String uuid = ipSetTemplate();
        APIDeleteFirewallIpSetTemplateMsg msg = new APIDeleteFirewallIpSetTemplateMsg();
        msg.setUuid(uuid);
        Host.ok(msg);
        assertNull(Host.dbf.findByUuid(uuid, VpcFirewallIpSetTemplateVO.class));
    }

    // The interceptor's refusals.

    @Test
    public void ruleTemplateRefusals() {
        String name = "ssh-" + Platform.getUuid();
        String uuid = ruleTemplate(name);
        // a name in use
        assertFalse(((APIEvent) Host.call(createRuleTemplate(name))).isSuccess());
        // The refused create leaves exactly one template with that name.
        assertEquals(1, Q.New(VpcFirewallRuleTemplateVO.class).eq(VpcFirewallRuleTemplateVO_.name, name).list().size());
        // a port with a protocol that has none
        APIUpdateFirewallRuleTemplateMsg msg = updateRuleTemplate(uuid);
        msg.setProtocol("icmp");
        msg.setDestPort("53");
        assertFalse(((APIEvent) Host.call(msg)).isSuccess());
        // The whole update is refused, so even its name change is not stored.
        assertEquals(name, Host.dbf.findByUuid(uuid, VpcFirewallRuleTemplateVO.class).getName());
    }

    @Test
    public void ipSetTemplateRefusals() {
        APICreateFirewallIpSetTemplateMsg create = new APICreateFirewallIpSetTemplateMsg();
        create.setName("bad");
        create.setType(IpSetType.ip);
        // An octet above 255 makes the value invalid; the resource uuid is set first so the test
        // can check that no row was stored under it.
        create.setSourceValue("10.0.0.300");
        create.setResourceUuid(Platform.getUuid());
        assertFalse(((APIEvent) Host.call(create)).isSuccess());
        assertNull(Host.dbf.findByUuid(create.getResourceUuid(), VpcFirewallIpSetTemplateVO.class));

        String uuid = ipSetTemplate();
        APIUpdateFirewallIpSetTemplateMsg update = new APIUpdateFirewallIpSetTemplateMsg();
        update.setUuid(uuid);
        // A switch to type port with a port above 65535 is refused, and the stored type stays ip.
        update.setType(IpSetType.port);
        update.setSourceValue("70000");
        assertFalse(((APIEvent) Host.call(update)).isSuccess());
        assertEquals(IpSetType.ip, Host.dbf.findByUuid(uuid, VpcFirewallIpSetTemplateVO.class).getType());
    }

    /**
     * Base create message, shared by the create helper and the duplicate-name check.
     */
    private static APICreateFirewallRuleTemplateMsg createRuleTemplate(String name) {
        APICreateFirewallRuleTemplateMsg msg = new APICreateFirewallRuleTemplateMsg();
        msg.setName(name);
        msg.setAction("accept");
        msg.setProtocol("tcp");
        msg.setDestPort("22");
        msg.setRuleNumber(1001);
        return msg;
    }

    /**
     * Creates the template and returns the uuid from the event's inventory.
     */
    private static String ruleTemplate(String name) {
        return ((APICreateFirewallRuleTemplateEvent) Host.ok(createRuleTemplate(name))).getInventory().getUuid();
    }

    /**
     * Leaves protocol and port unset, for each caller to fill.
     */
    private static APIUpdateFirewallRuleTemplateMsg updateRuleTemplate(String uuid) {
        APIUpdateFirewallRuleTemplateMsg msg = new APIUpdateFirewallRuleTemplateMsg();
        msg.setUuid(uuid);
        msg.setName("dns");
        msg.setAction("drop");
        msg.setRuleNumber(1002);
        return msg;
    }

    /**
     * Type ip with a single address and a /24 network as its source value.
     */
    private static String ipSetTemplate() {
        APICreateFirewallIpSetTemplateMsg msg = new APICreateFirewallIpSetTemplateMsg();
        msg.setName("office");
        msg.setType(IpSetType.ip);
        msg.setSourceValue("10.0.0.1,10.0.1.0/24");
        return ((APICreateFirewallIpSetTemplateEvent) Host.ok(msg)).getInventory().getUuid();
    }
}
