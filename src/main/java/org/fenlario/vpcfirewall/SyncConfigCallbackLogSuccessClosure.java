/*
 * Around-closure from SyncConfigCallback.notifySuccess for the CompletionSingleCall aspect; run
 * calls logSuccess with the instance in args[0] and the inventory in state slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;

public class SyncConfigCallbackLogSuccessClosure extends AroundClosure {
    public SyncConfigCallbackLogSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        SyncConfigCallback.logSuccess((SyncConfigCallback)args[0], (VpcFirewallInventory)state[1]);
        return null;
    }
}
