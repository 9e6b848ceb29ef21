/*
 * Holds the arguments of a submitAttachRuleSetToNicToVRouter_aroundBody48 call in an AspectJ
 * AroundClosure, so advice can run that body later through run.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;

public class VpcFirewallBackend$AjcClosure49 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure49(Object[] args) {
        super(args);
    }

    /**
     * The args passed in are ignored. The call reads only the state array given to the
     * constructor, and null is returned because nothing from the body is kept.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        VpcFirewallBackend.submitAttachRuleSetToNicToVRouter_aroundBody48((VpcFirewallBackend)state[0], (String)state[1], (RuleSetL3RefStruct)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
