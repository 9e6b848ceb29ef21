/*
 * Resumes access$20_aroundBody92 from AspectJ around advice, using the backend, String,
 * RuleSetL3RefStruct, Completion and JoinPoint held in state.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;

public class VpcFirewallBackend$AjcClosure93 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure93(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // A slot of the wrong type throws ClassCastException here, before access$20_aroundBody92
        // is entered. The args parameter is never read.
        VpcFirewallBackend.access$20_aroundBody92((VpcFirewallBackend)state[0], (String)state[1], (RuleSetL3RefStruct)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
