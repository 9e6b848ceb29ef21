/*
 * Holds the five arguments of access$12_aroundBody76 in an AspectJ AroundClosure, so advice can
 * continue into that static VpcFirewallBackend body.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;

public class VpcFirewallBackend$AjcClosure77 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure77(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts happen in packing order: backend, String, RuleSetL3RefStruct, Completion,
        // JoinPoint. A null slot passes its cast and reaches the body as null.
        VpcFirewallBackend.access$12_aroundBody76((VpcFirewallBackend)state[0], (String)state[1], (RuleSetL3RefStruct)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
