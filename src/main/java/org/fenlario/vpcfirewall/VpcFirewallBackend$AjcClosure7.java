/*
 * Lets AspectJ around advice resume afterAttachNicRollback_aroundBody6, taking the backend, nic
 * inventory, NoErrorCompletion and JoinPoint from the closure state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmNicInventory;

public class VpcFirewallBackend$AjcClosure7 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 must hold a NoErrorCompletion, not the Completion used by the
        // afterAttachNic_aroundBody4 closure. The result is always null.
        VpcFirewallBackend.afterAttachNicRollback_aroundBody6((VpcFirewallBackend)state[0], (VmNicInventory)state[1], (NoErrorCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
