/*
 * Around-advice closure that lets AsyncBackupAspect proceed into
 * VpcFirewallRuleSetBase$13.runBody. It passes the callback from run's argument array and the bus
 * reply from stored slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallRuleSetBase$13$AjcClosure1 extends AroundClosure {

    public VpcFirewallRuleSetBase$13$AjcClosure1(Object[] args) {
        
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$13.runBody((org.fenlario.vpcfirewall.VpcFirewallRuleSetBase$13) args[0],(org.fenlario.header.message.MessageReply) state[1]);
        return null;
    }
}
