/*
 * Carries the captured arguments of submitAttachRuleSetToNicToHAVRouter_aroundBody50 as an AspectJ
 * AroundClosure, so advice can proceed into that static body.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;

public class VpcFirewallBackend$AjcClosure51 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure51(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each call reads this.state rather than args. Proceeding twice therefore replays the same
        // backend, String, RuleSetL3RefStruct, Completion and JoinPoint.
        VpcFirewallBackend.submitAttachRuleSetToNicToHAVRouter_aroundBody50((VpcFirewallBackend)state[0], (String)state[1], (RuleSetL3RefStruct)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
