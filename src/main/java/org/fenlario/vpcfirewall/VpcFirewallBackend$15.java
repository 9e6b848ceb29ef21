/*
 * Holds a ChangeFirewallRuleStateOnVRouterMsg and its command, and decides what happens when the
 * first step ends. On success it starts a second call; on failure it passes the error straight to
 * the caller's completion. success() and fail() run the SetThreadContextAspect before advice, then
 * the AsyncBackupAspect around advice (closures 3 and 7), then the CompletionSingleCallAspect
 * around advice (closures 1 and 5), before reaching invokeSuccess or invokeFail. invokeSuccess
 * calls VpcFirewallBackend.access$10 and hands it a VpcFirewallBackend$15$1, so the outcome of
 * that call also reaches the same outer completion.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.ChangeFirewallRuleStateOnVRouterMsg;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

class VpcFirewallBackend$15 extends Completion {
    final VpcFirewallBackend backend;
    /**
     * The message and the command are read only in invokeSuccess, to supply the arguments for
     * access$10.
     */
    private final ChangeFirewallRuleStateOnVRouterMsg msg;
    private final VpcFirewallCommands.ChangeFirewallRuleStateCmd cmd;
    /**
     * The caller's completion receives this step's failure directly, and the result of the
     * access$10 call through VpcFirewallBackend$15$1.
     */
    private final Completion completion;

    VpcFirewallBackend$15(VpcFirewallBackend backend, AsyncBackup parent, AsyncBackup[] children, ChangeFirewallRuleStateOnVRouterMsg msg, VpcFirewallCommands.ChangeFirewallRuleStateCmd cmd, Completion completion) {
        super(parent, children);
        this.backend = backend;
        this.msg = msg;
        this.cmd = cmd;
        this.completion = completion;
        // Runs after all four fields are assigned, so the advice receives a fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VpcFirewallBackend$15$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		// The error goes into the closure as its second state element; AjcClosure7 and AjcClosure5
		// read it back as state[1].
		final ErrorCode code = errorCode;
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VpcFirewallBackend$15$AjcClosure7(new Object[]{this, code}));
	}

	static final void invokeSuccess(final VpcFirewallBackend$15 self) {
		// msg.getRefVO() must be non-null, because its L3 network uuid is read before the call is
		// made. self.completion serves both as the new completion's parent AsyncBackup and as the
		// completion it forwards to, and it is given no children.
		VpcFirewallBackend.access$10(self.backend, self.msg.getVpcUuid(), self.msg.getRefVO().getL3NetworkUuid(), self.cmd, 
            new VpcFirewallBackend$15$1(self,
                self.completion, new AsyncBackup[0], self.completion));
	}

	// lets the single-call aspect make sure the wrapped completion runs only once
	static final void guardedSuccess(final VpcFirewallBackend$15 completion) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new VpcFirewallBackend$15$AjcClosure1(new Object[]{completion}));
	}

	static final void invokeFail(final VpcFirewallBackend$15 self, final ErrorCode errorCode) {
		// A failure here reaches the caller without access$10 ever being called.
		self.completion.fail(errorCode);
	}

	static final void guardedFail(final VpcFirewallBackend$15 completion, final ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new VpcFirewallBackend$15$AjcClosure5(new Object[]{completion, errorCode}));
	}

}
