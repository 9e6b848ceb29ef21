/*
 * Around-closure that ApplyRuleSetChangesCompletion.notifySuccess hands to the
 * CompletionSingleCall aspect; run calls applyRuleSetChanges on the instance in args[0] and
 * returns null.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyRuleSetChangesCompletionApplyClosure extends AroundClosure {
    public ApplyRuleSetChangesCompletionApplyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object state[] = this.state;
        ApplyRuleSetChangesCompletion.applyRuleSetChanges((ApplyRuleSetChangesCompletion)args[0]);
        return null;
    }
}
