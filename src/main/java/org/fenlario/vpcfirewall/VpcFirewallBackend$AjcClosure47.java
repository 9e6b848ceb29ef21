/*
 * Wraps a captured argument array as an AspectJ AroundClosure, so around advice can later resume
 * VpcFirewallBackend.attachRuleSetToNic_aroundBody46 through run.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Msg;

public class VpcFirewallBackend$AjcClosure47 extends AroundClosure {
    public VpcFirewallBackend$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots come in a fixed order: backend, String, APIAttachFirewallRuleSetToL3Msg,
        // Completion, JoinPoint. A slot of the wrong type throws ClassCastException here.
        VpcFirewallBackend.attachRuleSetToNic_aroundBody46((VpcFirewallBackend)state[0], (String)state[1], (APIAttachFirewallRuleSetToL3Msg)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
