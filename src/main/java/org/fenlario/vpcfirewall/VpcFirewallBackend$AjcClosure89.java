/*
 * Holds the arguments of access$18_aroundBody88 in an AspectJ AroundClosure, so advice can proceed
 * with a ChangeFirewallRuleStateCmd.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure89 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure89(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must be the VpcFirewallBackend the body works on. It is followed by a String, the
        // command, the Completion and the JoinPoint.
        VpcFirewallBackend.access$18_aroundBody88((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.ChangeFirewallRuleStateCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
