/*
 * Wraps the six captured arguments of access$5_aroundBody62 in an AspectJ AroundClosure, so advice
 * can proceed into that VpcFirewallBackend body.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure63 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure63(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // This state holds two Strings in slots 1 and 2, ahead of the UpdateRuleSetCmd in slot 3.
        // The Completion and JoinPoint follow in slots 4 and 5.
        VpcFirewallBackend.access$5_aroundBody62((VpcFirewallBackend)state[0], (String)state[1], (String)state[2], (VpcFirewallCommands.UpdateRuleSetCmd)state[3], (Completion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
