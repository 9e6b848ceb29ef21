/*
 * Around-closure from ApplyRuleSetChangesResultCompletion.notifySuccess for the
 * CompletionSingleCall aspect; run calls forwardSuccess on the instance in args[0], relaying
 * success to the caller.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyRuleSetChangesResultCompletionForwardSuccessClosure extends AroundClosure {
    public ApplyRuleSetChangesResultCompletionForwardSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        ApplyRuleSetChangesResultCompletion.forwardSuccess((ApplyRuleSetChangesResultCompletion)args[0]);
        return null;
    }
}
