/*
 * Closure used by the backup advice: on proceed, it runs run_aroundBody2, which adds the log-safe
 * layer. It passes the task from args[0] and the chain from state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VpcFirewallRuleSetBase$18$AjcClosure3 extends AroundClosure {
    public VpcFirewallRuleSetBase$18$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VpcFirewallRuleSetBase$18.run_aroundBody2((VpcFirewallRuleSetBase$18) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
