/*
 * Wraps the arguments of access$21_aroundBody94 in an AspectJ AroundClosure, so advice can proceed
 * with an ApplyRuleSetChangesCmd and a Completion.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure95 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure95(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unlike the access$8 closure, this state has no List slot. After the command come only
        // the Completion and the JoinPoint.
        VpcFirewallBackend.access$21_aroundBody94((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.ApplyRuleSetChangesCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
