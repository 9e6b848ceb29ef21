/*
 * Lets AspectJ around advice proceed into syncConfigAfterNicChanged_aroundBody60 with the
 * VmNicInventory and Completion stored in the closure state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmNicInventory;

public class VpcFirewallBackend$AjcClosure61 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure61(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The JoinPoint in slot 3 is passed on unchanged as the body's last argument, after the
        // backend, the nic and the Completion.
        VpcFirewallBackend.syncConfigAfterNicChanged_aroundBody60((VpcFirewallBackend)state[0], (VmNicInventory)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
