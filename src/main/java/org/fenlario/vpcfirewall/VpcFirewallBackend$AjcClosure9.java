/*
 * Lets AspectJ around advice resume updateRuleSetAction_aroundBody8 with a String, a
 * VpcFirewallRuleSetVO and a Completion taken from the closure state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;

public class VpcFirewallBackend$AjcClosure9 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 holds a VpcFirewallRuleSetVO rather than a command object. The other slots keep
        // the usual order: backend, String, Completion, JoinPoint.
        VpcFirewallBackend.updateRuleSetAction_aroundBody8((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallRuleSetVO)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
