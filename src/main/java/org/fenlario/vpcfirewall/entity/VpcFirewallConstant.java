package org.fenlario.vpcfirewall.entity;

/**
 * Limits of the VPC firewall.
 */
public class VpcFirewallConstant {
    /**
     * Users number their rules from 1001 to 2999. Numbers outside that range belong to the
     * router's default rules.
     */
    public static final int MIN_USER_RULE_NUMBRE = 1001;
    public static final int MAX_USER_RULE_NUMBER = 2999;
    /**
     * Most comma-separated entries one IP value may hold.
     */
    public static final int MAX_IP_COUNT_PER_IPSET_TEMPLATE = 10;
}
