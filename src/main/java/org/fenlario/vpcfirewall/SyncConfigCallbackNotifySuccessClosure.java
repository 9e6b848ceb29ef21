/*
 * Around-closure from SyncConfigCallback.success for the AsyncBackup aspect; run calls
 * notifySuccess with the instance in args[0] and the returned inventory from state slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;

public class SyncConfigCallbackNotifySuccessClosure extends AroundClosure {
    public SyncConfigCallbackNotifySuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        SyncConfigCallback.notifySuccess((SyncConfigCallback)args[0], (VpcFirewallInventory)state[1]);
        return null;
    }
}
