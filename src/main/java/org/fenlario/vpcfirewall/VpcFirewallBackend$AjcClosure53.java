/*
 * Lets AspectJ around advice proceed into detachRuleSetFromNic_aroundBody52 by keeping that call's
 * five arguments in the closure state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.api.APIDetachFirewallRuleSetFromL3Msg;

public class VpcFirewallBackend$AjcClosure53 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the order the state was packed in: backend, String,
        // APIDetachFirewallRuleSetFromL3Msg, Completion, JoinPoint. The result is always null.
        VpcFirewallBackend.detachRuleSetFromNic_aroundBody52((VpcFirewallBackend)state[0], (String)state[1], (APIDetachFirewallRuleSetFromL3Msg)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
