/*
 * Resumes access$13_aroundBody78 from AspectJ around advice, with the UpdateRuleSetCmd and
 * Completion captured in the closure state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure79 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure79(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // This closure has one String slot before the UpdateRuleSetCmd, while the access$5 closure
        // has two, so the two state layouts differ.
        VpcFirewallBackend.access$13_aroundBody78((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.UpdateRuleSetCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
