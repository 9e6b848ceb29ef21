/*
 * Keeps the arguments for submitDetachRuleSetFromNicToHAVRouter_aroundBody56 in an AspectJ
 * AroundClosure, so around advice can resume that call.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;

public class VpcFirewallBackend$AjcClosure57 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure57(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 must hold a RuleSetL3RefStruct and slot 3 a Completion. A wrong type in any slot
        // raises ClassCastException before the body runs.
        VpcFirewallBackend.submitDetachRuleSetFromNicToHAVRouter_aroundBody56((VpcFirewallBackend)state[0], (String)state[1], (RuleSetL3RefStruct)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
