/*
 * Resumes access$7_aroundBody66 from AspectJ around advice, using the backend, one String, a
 * Completion and the JoinPoint kept in state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VpcFirewallBackend$AjcClosure67 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure67(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only four slots are read here, so extra entries in state are ignored. A shorter array
        // throws ArrayIndexOutOfBoundsException.
        VpcFirewallBackend.access$7_aroundBody66((VpcFirewallBackend)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
