/*
 * Keeps the five arguments of access$19_aroundBody90 in an AspectJ AroundClosure, so advice can
 * proceed into that body with a RuleSetL3RefStruct.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;

public class VpcFirewallBackend$AjcClosure91 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure91(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the this.state captured at construction, so every run call repeats the same
        // arguments. The result is always null.
        VpcFirewallBackend.access$19_aroundBody90((VpcFirewallBackend)state[0], (String)state[1], (RuleSetL3RefStruct)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
