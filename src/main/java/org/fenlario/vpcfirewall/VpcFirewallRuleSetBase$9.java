/*
 * Flow step named apply-changes that pushes rule-set changes to every firewall whose uuid is a key
 * of refMap, with one While iteration per uuid. run() sends the deleted and new rules to the
 * backend for each firewall and collects failures in one shared list, which the final handler
 * turns into fail or next. rollback() repeats the call with the two rule lists in reverse order
 * and always continues the rollback. Each per-firewall call goes through AsyncSafe advice using
 * static join-point parts built once in the static initializer.
 */
package org.fenlario.vpcfirewall;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class VpcFirewallRuleSetBase$9 implements Flow {
    String __name__ = "apply-changes";
    final VpcFirewallRuleSetBase outer;
    /**
     * Maps a firewall uuid to the list passed as the third argument of applyRuleSetChanges; its
     * key set alone decides which firewalls are touched, and an empty map finishes the loop with
     * no backend calls.
     */
    private final Map refMap;
    private final List needDeletedRules;
    private final List newRules;
    // join point metadata handed to the AsyncSafe advice
    private static JoinPoint.StaticPart applyChangesPart;
    private static JoinPoint.StaticPart rollbackChangesPart;

    static {
        initJoinPoints();
    }

    VpcFirewallRuleSetBase$9(VpcFirewallRuleSetBase base, Map refMap, List needDeletedRules, List newRules) {
        this.outer = base;
        this.refMap = refMap;
        this.needDeletedRules = needDeletedRules;
        this.newRules = newRules;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A fresh list per run, shared by all per-firewall completions and the final handler, so
        // errors from another run are not mixed in.
        ErrorCodeList errorCodes = new ErrorCodeList();
        new While<>(refMap.keySet()).each((firewallUuid, wcomp) -> {
            applyChangesToFirewall(needDeletedRules, newRules, refMap, errorCodes, (String) firewallUuid, wcomp);
        }).run(new VpcFirewallRuleSetBase$9$2(this, trigger, new AsyncBackup[0], errorCodes, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        new While<>(refMap.keySet()).each((firewallUuid, wcomp) -> {
            rollbackChangesToFirewall(newRules, needDeletedRules, refMap, (String) firewallUuid, wcomp);
        }).run(new VpcFirewallRuleSetBase$9$4(this, trigger, new AsyncBackup[0], trigger));
    }

    private void applyChangesToFirewall(final List needDeletedRules, final List newRules, final Map refMap, final ErrorCodeList errorCodes, final  String firewallUuid, final WhileCompletion wcomp) {
        JoinPoint point = Factory.makeJP(applyChangesPart, this, this,
                new Object[]{needDeletedRules, newRules, refMap, errorCodes, firewallUuid, wcomp});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VpcFirewallRuleSetBase$9$AjcClosure1(new Object[]{this, needDeletedRules, newRules, refMap, errorCodes, firewallUuid, wcomp, point}),
                point);
    }

    private void rollbackChangesToFirewall(final List newRules, final List needDeletedRules, final Map refMap, final String firewallUuid, final WhileCompletion wcomp) {
        JoinPoint point = Factory.makeJP(rollbackChangesPart, this, this,
                new Object[]{newRules, needDeletedRules, refMap, firewallUuid, wcomp});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VpcFirewallRuleSetBase$9$AjcClosure3(new Object[]{this, newRules, needDeletedRules, refMap, firewallUuid, wcomp, point}),
                point);
    }

    static final void lambda$0_aroundBody0(VpcFirewallRuleSetBase$9 self, List needDeletedRules, List newRules, Map refMap,
            ErrorCodeList errorCodes, String firewallUuid, WhileCompletion wcomp, JoinPoint point) {
        // For apply, needDeletedRules goes first and newRules second; the VPC uuid is looked up
        // per firewall, and the loop handle also serves as the completion's AsyncBackup.
        self.outer.bkd.applyRuleSetChanges(needDeletedRules, newRules, (List)refMap.get(firewallUuid) , self.outer.getFirewallRelatedVpc(firewallUuid).getUuid(),
                new VpcFirewallRuleSetBase$9$1(self, wcomp, new AsyncBackup[0], wcomp, errorCodes));
    }

    static final void lambda$1_aroundBody2(VpcFirewallRuleSetBase$9 self, List newRules, List needDeletedRules, Map refMap,
            String firewallUuid, WhileCompletion wcomp, JoinPoint point) {
        // The lists are passed in the reverse order of the apply call: if apply calls with (A, B),
        // rollback calls with (B, A), keeping the same per-firewall list and VPC lookup.
        self.outer.bkd.applyRuleSetChanges(newRules, needDeletedRules, (List)refMap.get(firewallUuid), self.outer.getFirewallRelatedVpc(firewallUuid).getUuid(),
                new VpcFirewallRuleSetBase$9$3(self, wcomp, new AsyncBackup[0], wcomp));
    }

    /**
     * Builds the static join-point descriptions for the two per-firewall bodies, which
     * Factory.makeJP hands to the AsyncSafe advice; both fields stay null until this has run.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VpcFirewallRuleSetBase.java", VpcFirewallRuleSetBase$9.class);
        applyChangesPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$9",
                "java.util.List:java.util.List:java.util.Map:org.fenlario.header.errorcode.ErrorCodeList:java.lang.String:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:arg3:firewallUuid:wcomp", "", "void"), 531);
        rollbackChangesPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$1", "org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$9",
                "java.util.List:java.util.List:java.util.Map:java.lang.String:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:firewallUuid:wcomp", "", "void"), 560);
    }

}
