/*
 * Resumes VpcFirewallBackend.afterAttachNic_aroundBody4 from AspectJ around advice, using the four
 * values captured when the closure was built.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmNicInventory;

public class VpcFirewallBackend$AjcClosure5 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must be the backend, slot 1 the VmNicInventory, slot 2 the Completion and slot 3
        // the JoinPoint. Any other type fails its cast.
        VpcFirewallBackend.afterAttachNic_aroundBody4((VpcFirewallBackend)state[0], (VmNicInventory)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
