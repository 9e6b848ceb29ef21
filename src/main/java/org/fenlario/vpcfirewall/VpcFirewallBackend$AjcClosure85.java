/*
 * Wraps the arguments of access$16_aroundBody84 in an AspectJ AroundClosure, so advice can
 * continue into it with a CreateFirewallRuleSetCmd.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure85 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure85(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Args are ignored and null is always returned. The five values come from this.state in
        // the order they were packed.
        VpcFirewallBackend.access$16_aroundBody84((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.CreateFirewallRuleSetCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
