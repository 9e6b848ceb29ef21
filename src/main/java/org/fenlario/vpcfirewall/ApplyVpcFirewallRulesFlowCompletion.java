/*
 * Connects the backend's asynchronous callback to the workflow trigger: success advances the flow,
 * and failure fails it with the same error code. Each outcome passes through layered aspect advice
 * before it reaches the trigger. A thread-context before advice runs first, then the async-backup
 * around advice. That advice's closure enters the single-call around advice, whose closure finally
 * calls the trigger. The closures carry the completion, and on failure also the error code, in an
 * Object array so that each advice can resume the chain.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ApplyVpcFirewallRulesFlowCompletion extends Completion {
 final ApplyVpcFirewallRulesFlow outer;

 ApplyVpcFirewallRulesFlowCompletion(ApplyVpcFirewallRulesFlow outer,AsyncBackup __thisAsyncBackup,
                                         AsyncBackup[] __rest,FlowTrigger trigger) {
  // Hands the backup objects to the Completion base before the trigger is stored.
  super(__thisAsyncBackup, __rest);
  this.outer=outer;
  this.trigger=trigger;
// Runs the thread-context after advice on the fully built instance; success and fail later run the
// matching before advice.
HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
 }

 /**
  * Final and set once in the constructor; it is the only target of success and fail.
  */
 private final FlowTrigger trigger;

 public void success() {
  // The context advice runs before any other layer, so the trigger is reached only after it.
  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
  Object[] args = { this };
  // The rest of success is wrapped in a closure, so the async-backup around advice decides whether
  // and when successSingleCall runs.
  AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ApplyVpcFirewallRulesFlowCompletionSuccessSingleCallClosure(args));
 }

 static final void successSingleCall(ApplyVpcFirewallRulesFlowCompletion _self) {
  Object[] args = { _self };
  // Second layer: the single-call around advice receives a closure that leads to nextTrigger.
  CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(_self, new ApplyVpcFirewallRulesFlowCompletionNextTriggerClosure(args));
 }

 static final void nextTrigger(ApplyVpcFirewallRulesFlowCompletion _self) {
  // Innermost step of the success path; it advances the workflow to its next flow.
  _self.trigger.next();
 }

 public void fail(ErrorCode errorCode) {
  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
  Object[] args = { this, errorCode };
  // Same layering as success; the error code rides at index 1 of the argument array.
  AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ApplyVpcFirewallRulesFlowCompletionFailSingleCallClosure(args));
 }

 static final void failSingleCall(ApplyVpcFirewallRulesFlowCompletion _self, ErrorCode errorCode) {
  Object[] args = { _self, errorCode };
  // The closure state holds the completion at index 0 and the error code at index 1.
  CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(_self, new ApplyVpcFirewallRulesFlowCompletionFailTriggerClosure(args));
 }

 static final void failTrigger(ApplyVpcFirewallRulesFlowCompletion _self, ErrorCode errorCode) {
  // Innermost step of the failure path; the workflow receives the backend's error code unchanged.
  _self.trigger.fail(errorCode);
 }

}
