/*
 * Stores the arguments of access$10_aroundBody72 for AspectJ around advice, which resumes the body
 * through run with a ChangeFirewallRuleStateCmd.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure73 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure73(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads six slots from this.state and ignores args, so whatever the advice passes to run
        // has no effect on the call.
        VpcFirewallBackend.access$10_aroundBody72((VpcFirewallBackend)state[0], (String)state[1], (String)state[2], (VpcFirewallCommands.ChangeFirewallRuleStateCmd)state[3], (Completion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
