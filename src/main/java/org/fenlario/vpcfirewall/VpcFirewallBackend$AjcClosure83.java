/*
 * Lets AspectJ around advice resume access$15_aroundBody82, passing the backend, one String, a
 * Completion and the JoinPoint kept in state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VpcFirewallBackend$AjcClosure83 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure83(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State needs at least four entries. A shorter array throws ArrayIndexOutOfBoundsException
        // before the body is entered.
        VpcFirewallBackend.access$15_aroundBody82((VpcFirewallBackend)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
