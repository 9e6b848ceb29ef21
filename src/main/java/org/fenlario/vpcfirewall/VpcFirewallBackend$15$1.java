/*
 * Forwards the outcome of the VpcFirewallBackend.access$10 call, started in
 * VpcFirewallBackend$15.invokeSuccess, to the completion it wraps. success() and fail() first run
 * the SetThreadContextAspect before advice, then pass a closure to the AsyncBackupAspect around
 * advice. On the fail side that closure calls guardedFail, which wraps the forward in another
 * closure for the CompletionSingleCallAspect around advice. invokeSuccess and invokeFail end the
 * chain and are the only methods here that read the wrapped completion.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class VpcFirewallBackend$15$1 extends Completion {
    final VpcFirewallBackend$15 outer;
    /**
     * The caller's completion; a success or failure reported to this object is passed on to it.
     */
    private final Completion completion;

    VpcFirewallBackend$15$1(VpcFirewallBackend$15 outer, AsyncBackup parent, AsyncBackup[] children, Completion completion) {
        super(parent, children);
        this.outer = outer;
        this.completion = completion;
        // Runs after both fields are assigned, so the HasThreadContextAspect advice receives a
        // fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VpcFirewallBackend$15$1$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		// The error is stored as the closure's second state element and is read back as state[1]
		// further down the chain.
		final ErrorCode code = errorCode;
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VpcFirewallBackend$15$1$AjcClosure7(new Object[]{this, code}));
	}

	static final void invokeSuccess(final VpcFirewallBackend$15$1 self) {
		self.completion.success();
	}

	// lets the single-call aspect make sure the wrapped completion runs only once
	static final void guardedSuccess(final VpcFirewallBackend$15$1 completion) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new VpcFirewallBackend$15$1$AjcClosure1(new Object[]{completion}));
	}

	static final void invokeFail(final VpcFirewallBackend$15$1 self, final ErrorCode errorCode) {
		self.completion.fail(errorCode);
	}

	static final void guardedFail(final VpcFirewallBackend$15$1 completion, final ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new VpcFirewallBackend$15$1$AjcClosure5(new Object[]{completion, errorCode}));
	}

}
