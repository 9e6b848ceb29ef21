package org.fenlario.vpcfirewall.entity;

/**
 * The direction of traffic on a router nic that a rule set filters. Every nic gets one default
 * rule set per constant.
 */
public enum PacketsForwardType {
    in,
    out
}
