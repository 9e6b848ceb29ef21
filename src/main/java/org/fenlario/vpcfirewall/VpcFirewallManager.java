/*
 * Declares an empty manager interface for the VPC firewall module.
 */
package org.fenlario.vpcfirewall;

public interface VpcFirewallManager {
}
