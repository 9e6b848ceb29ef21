/*
 * Holds the arguments of access$8_aroundBody68 in an AspectJ AroundClosure, so advice can proceed
 * into it with an ApplyRuleSetChangesCmd and a List.
 */
package org.fenlario.vpcfirewall;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

public class VpcFirewallBackend$AjcClosure69 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure69(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 3 is cast to a raw List, so this cast does not check the element type. The
        // Completion and JoinPoint sit in slots 4 and 5.
        VpcFirewallBackend.access$8_aroundBody68((VpcFirewallBackend)state[0], (String)state[1], (VpcFirewallCommands.ApplyRuleSetChangesCmd)state[2], (List)state[3], (Completion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
