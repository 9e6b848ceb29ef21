/*
 * Resumes afterDetachVirtualRouterNic_aroundBody58 for AspectJ around advice, reading the backend,
 * VmNicInventory, Completion and JoinPoint captured at construction.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmNicInventory;

public class VpcFirewallBackend$AjcClosure59 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure59(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null in every case, because the body is called as a statement and nothing from
        // it is passed back to the advice.
        VpcFirewallBackend.afterDetachVirtualRouterNic_aroundBody58((VpcFirewallBackend)state[0], (VmNicInventory)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
