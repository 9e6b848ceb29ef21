/*
 * Removes VPC firewalls and their database data in one SQLBatch. It finds rule sets through the
 * rule set to L3 refs of the given firewalls, keeps only the default ones, and deletes their rules
 * and then the sets. Last it deletes the firewall rows themselves.
 */
package org.fenlario.vpcfirewall.api;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

public class FirewallHelper {
    /**
     * Example: firewall F refs default set S1 and shared set S2; rules of S1 and S1 go, S2 and its
     * rules stay, and F is deleted.
     */
    public static void cleanFirewallDB(List<String> uuids) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // The same rule set may come back more than once when it is attached to several
                // networks; the in-clause below treats repeats as one.
                List<String> ruleSets = q(VpcFirewallRuleSetL3RefVO.class)
                        .select(VpcFirewallRuleSetL3RefVO_.ruleSetUuid)
                        .in(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, uuids)
                        .listValues();

                if (CollectionUtils.isNotEmpty(ruleSets)) {
                    // only the default rule sets of these firewalls are removed together with them
                    List<String> needDeleteRuleSets = q(VpcFirewallRuleSetVO.class)
                            .select(ResourceVO_.uuid)
                            .in(ResourceVO_.uuid, ruleSets)
                            .eq(VpcFirewallRuleSetVO_.isDefault, true)
                            .listValues();

                    // Rules go before their sets, so no rule row is left pointing at a deleted
                    // rule set.
                    if (CollectionUtils.isNotEmpty(needDeleteRuleSets)) {
                        sql(VpcFirewallRuleVO.class)
                                .in(VpcFirewallRuleVO_.ruleSetUuid, needDeleteRuleSets)
                                .delete();

                        SQL.New(VpcFirewallRuleSetVO.class)
                                .in(ResourceVO_.uuid, needDeleteRuleSets)
                                .delete();
                    }
                }

                // Runs whether or not any rule set was found, so firewalls with no refs are still
                // removed.
                SQL.New(VpcFirewallVO.class)
                        .in(ResourceVO_.uuid, uuids)
                        .delete();
            }
        }.execute();
    }
}
