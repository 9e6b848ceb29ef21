/*
 * Checks a user firewall rule number against bounds taken from VpcFirewallConstant.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.vpcfirewall.entity.VpcFirewallConstant;

/**
 * Desp:业务逻辑帮助类（如入参校验逻辑）
 */
public class VpcFirewallHelper {

    /**
     * Both bounds are inclusive: the minimum and the maximum themselves pass.
     */
    public static boolean isFirewallRuleNumberVaild(int number) {
        if (number > VpcFirewallConstant.MAX_USER_RULE_NUMBER) {
            return false;
        }
        if (number < VpcFirewallConstant.MIN_USER_RULE_NUMBRE) {
            return false;
        }
        return true;
    }

}
