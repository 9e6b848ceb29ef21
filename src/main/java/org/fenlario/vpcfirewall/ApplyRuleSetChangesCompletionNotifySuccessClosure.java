/*
 * Around-closure from ApplyRuleSetChangesCompletion.success for the AsyncBackup aspect; run calls
 * notifySuccess on the instance in args[0] and returns null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyRuleSetChangesCompletionNotifySuccessClosure extends AroundClosure {
    public ApplyRuleSetChangesCompletionNotifySuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        ApplyRuleSetChangesCompletion.notifySuccess((ApplyRuleSetChangesCompletion)args[0]);
        return null;
    }
}
