package org.fenlario.vpcfirewall.entity;

/**
 * What a rule, or a rule set by default, does with a matching packet. The constant names are the
 * values the API and the router use.
 */
public enum ActionType {
    drop,
    reject,
    accept
}
