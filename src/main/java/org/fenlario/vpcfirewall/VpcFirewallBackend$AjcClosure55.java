/*
 * Wraps the five arguments of submitDetachRuleSetFromNicToVRouter_aroundBody54 in an AspectJ
 * AroundClosure, so advice can continue into that body.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;

public class VpcFirewallBackend$AjcClosure55 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure55(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The parameter is ignored. The arguments come from the state array filled by the
        // constructor, and the method always returns null.
        VpcFirewallBackend.submitDetachRuleSetFromNicToVRouter_aroundBody54((VpcFirewallBackend)state[0], (String)state[1], (RuleSetL3RefStruct)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
