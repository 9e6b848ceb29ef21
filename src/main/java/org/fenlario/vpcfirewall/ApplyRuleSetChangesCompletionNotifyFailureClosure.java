/*
 * Around-closure from ApplyRuleSetChangesCompletion.fail for the AsyncBackup aspect; run calls
 * notifyFailure with the instance in args[0] and the error code from state slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ApplyRuleSetChangesCompletionNotifyFailureClosure extends AroundClosure {
    public ApplyRuleSetChangesCompletionNotifyFailureClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        ApplyRuleSetChangesCompletion.notifyFailure((ApplyRuleSetChangesCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
