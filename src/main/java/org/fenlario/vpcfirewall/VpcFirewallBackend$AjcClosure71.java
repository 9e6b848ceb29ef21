/*
 * Wraps the six arguments of access$9_aroundBody70 in an AspectJ AroundClosure, so advice can
 * proceed with a DeleteFirewallRuleCmd.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure71 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure71(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 are both Strings. If they were swapped when packed, they would still pass
        // the casts but reach the body in the wrong order.
        VpcFirewallBackend.access$9_aroundBody70((VpcFirewallBackend)state[0], (String)state[1], (String)state[2], (VpcFirewallCommands.DeleteFirewallRuleCmd)state[3], (Completion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
