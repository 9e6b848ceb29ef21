/*
 * Keeps the six arguments of access$6_aroundBody64 in an AspectJ AroundClosure, so around advice
 * can resume it with a CreateFirewallRuleCmd.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure65 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure65(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is never read. The body receives this.state entries 0 to 5 in order,
        // and null is always returned.
        VpcFirewallBackend.access$6_aroundBody64((VpcFirewallBackend)state[0], (String)state[1], (String)state[2], (VpcFirewallCommands.CreateFirewallRuleCmd)state[3], (Completion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
