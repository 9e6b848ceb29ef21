/*
 * Around-closure from ApplyRuleSetChangesCompletion.notifyFailure for the CompletionSingleCall
 * aspect; run passes the instance in args[0] and the error code kept in state slot 1 to
 * forwardFailure.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ApplyRuleSetChangesCompletionForwardFailureClosure extends AroundClosure {
    public ApplyRuleSetChangesCompletionForwardFailureClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        ApplyRuleSetChangesCompletion.forwardFailure((ApplyRuleSetChangesCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
