/*
 * Around-closure from SyncConfigCallback.notifyFailure for the CompletionSingleCall aspect; run
 * calls logFailure with the instance in args[0] and the error code from state slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncConfigCallbackLogFailureClosure extends AroundClosure {
    public SyncConfigCallbackLogFailureClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        SyncConfigCallback.logFailure((SyncConfigCallback)args[0], (ErrorCode)state[1]);
        return null;
    }
}
