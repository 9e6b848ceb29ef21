/*
 * Marks messages that are routed by a firewall rule set uuid.
 */
package org.fenlario.vpcfirewall.api;

public interface VpcFirewallRuleSetMessage {
    String getRuleSetUuid();
}
