package org.fenlario.vpcfirewall.entity;

/**
 * Whether the router enforces a rule. The constant names are the values the API and the router
 * use.
 */
public enum FirewallRuleState {
    enable,
    disable
}
