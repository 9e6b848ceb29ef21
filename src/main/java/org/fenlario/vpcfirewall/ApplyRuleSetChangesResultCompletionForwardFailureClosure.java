/*
 * Around-closure from ApplyRuleSetChangesResultCompletion.notifyFailure for the
 * CompletionSingleCall aspect; run calls forwardFailure with the instance in args[0] and the error
 * code in state slot 1.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ApplyRuleSetChangesResultCompletionForwardFailureClosure extends AroundClosure {
    public ApplyRuleSetChangesResultCompletionForwardFailureClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        ApplyRuleSetChangesResultCompletion.forwardFailure((ApplyRuleSetChangesResultCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
