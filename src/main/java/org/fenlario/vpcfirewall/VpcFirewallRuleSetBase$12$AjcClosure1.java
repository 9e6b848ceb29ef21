/*
 * Around-advice closure that lets AsyncBackupAspect proceed into
 * VpcFirewallRuleSetBase$12.handleBody. It passes the handler from run's array and the error code
 * and data map from stored slots 1 and 2.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$12$AjcClosure1 extends AroundClosure {

    public VpcFirewallRuleSetBase$12$AjcClosure1(Object[] args) {
        
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$12.handleBody((org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$12) args[0],(org.fenlario.header.errorcode.ErrorCode) state[1],(java.util.Map) state[2]);
        return null;
    }
}
