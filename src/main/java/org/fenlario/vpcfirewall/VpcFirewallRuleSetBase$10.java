/*
 * Workflow step named update-rule-and-ruleset-db that writes the outcome of applying a rule set to
 * the database. It deletes the rules listed for removal, marks the new rules as applied, then
 * calls tagSelfApplied on the owning VpcFirewallRuleSetBase. Only after all three steps does it
 * advance the trigger.
 */
package org.fenlario.vpcfirewall;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO_;

class VpcFirewallRuleSetBase$10 extends NoRollbackFlow {
    String __name__  = "update-rule-and-ruleset-db";
    final VpcFirewallRuleSetBase base;
    private final List<VpcFirewallRuleVO> needDeletedRules;
    private final List<VpcFirewallRuleVO> newRules;

    VpcFirewallRuleSetBase$10(VpcFirewallRuleSetBase base, final List<VpcFirewallRuleVO> needDeletedRules, final List<VpcFirewallRuleVO> newRules) {
        super();
        this.base = base;
        this.needDeletedRules = needDeletedRules;
        this.newRules = newRules;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        base.dbf.removeCollection(needDeletedRules, VpcFirewallRuleVO.class);

        // The update is skipped for an empty list, so no IN clause is built over zero uuids. Three
        // new rules, for example, give one UPDATE that sets isApplied on those three uuids.
        if (!newRules.isEmpty()) {
            List<String> uuids = newRules.stream().map(ResourceVO::getUuid).collect(Collectors.toList());
            SQL.New(VpcFirewallRuleVO.class)
                    .set(VpcFirewallRuleVO_.isApplied, true)
                    .in(ResourceVO_.uuid,uuids)
                    .update();
        }

        base.tagSelfApplied();
        trigger.next();
    }
}
