/*
 * Around-closure from ApplyRuleSetChangesResultCompletion.success for the AsyncBackup aspect; run
 * calls notifySuccess on the instance in args[0] and returns null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyRuleSetChangesResultCompletionNotifySuccessClosure extends AroundClosure {
    public ApplyRuleSetChangesResultCompletionNotifySuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        ApplyRuleSetChangesResultCompletion.notifySuccess((ApplyRuleSetChangesResultCompletion)args[0]);
        return null;
    }
}
