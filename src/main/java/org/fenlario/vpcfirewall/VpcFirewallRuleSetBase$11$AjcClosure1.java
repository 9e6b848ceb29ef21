/*
 * Around-advice closure that lets AsyncBackupAspect proceed into
 * VpcFirewallRuleSetBase$11.handleBody. It passes the handler from run's argument array and the
 * flow data map from stored slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$11$AjcClosure1 extends AroundClosure {

    public VpcFirewallRuleSetBase$11$AjcClosure1(Object[] args) {
        
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$11.handleBody((org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$11) args[0],(java.util.Map) state[1]);
        return null;
    }
}
