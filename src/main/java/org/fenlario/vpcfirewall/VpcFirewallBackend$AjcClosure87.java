/*
 * Stores the five arguments of access$17_aroundBody86, so AspectJ around advice can resume it with
 * a DeleteFirewallRuleCmd.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure87 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure87(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // A null in any slot passes its cast and reaches the body as null. A value of the wrong
        // type throws ClassCastException instead.
        VpcFirewallBackend.access$17_aroundBody86((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.DeleteFirewallRuleCmd)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
