package org.fenlario.vpcfirewall.entity;

/**
 * What the values of an IP set template hold: IP addresses, ranges and CIDRs, or ports and port
 * ranges.
 */
public enum IpSetType {
    ip,
    port
}
