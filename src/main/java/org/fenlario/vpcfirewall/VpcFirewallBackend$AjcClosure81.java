/*
 * Keeps the arguments of access$14_aroundBody80 as an AspectJ AroundClosure, so advice can proceed
 * with a CreateFirewallRuleCmd and a Completion.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure81 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure81(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The constructor's array becomes this.state through super. The method reads that array
        // back here slot by slot and never reads its own args.
        VpcFirewallBackend.access$14_aroundBody80((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.CreateFirewallRuleCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
