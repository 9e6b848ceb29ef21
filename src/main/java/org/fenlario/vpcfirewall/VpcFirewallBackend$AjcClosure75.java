/*
 * Lets AspectJ around advice proceed into access$11_aroundBody74 with the backend, a String, a
 * RuleSetL3RefStruct and a Completion kept in state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;

public class VpcFirewallBackend$AjcClosure75 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure75(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The JoinPoint is taken from slot 4. Null is returned whatever the body does, because no
        // value from the call is kept.
        VpcFirewallBackend.access$11_aroundBody74((VpcFirewallBackend)state[0], (String)state[1], (RuleSetL3RefStruct)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
