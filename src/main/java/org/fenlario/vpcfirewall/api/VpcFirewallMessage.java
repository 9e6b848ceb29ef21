/*
 * Marks messages that are routed by a VPC firewall uuid.
 */
package org.fenlario.vpcfirewall.api;

public interface VpcFirewallMessage {
	String getVpcFirewallUuid();
}
