/*
 * Error handler for a workflow that forwards the failing ErrorCode to a Completion supplied by the
 * caller. handle wraps its work like the done handler in VpcFirewallRuleSetBase$11: thread-context
 * before advice first. A three-slot array of handler, error and data then goes to the async backup
 * around advice, which reaches handleBody through VpcFirewallRuleSetBase$12$AjcClosure1.
 */
package org.fenlario.vpcfirewall;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VpcFirewallRuleSetBase$12 extends FlowErrorHandler {
    final VpcFirewallRuleSetBase base;
    private final Completion completion;

    VpcFirewallRuleSetBase$12(VpcFirewallRuleSetBase base, final AsyncBackup __thiz__, final AsyncBackup[] __args__, final Completion completion) {
        super(__thiz__, __args__);
        this.base = base;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        // the handler body runs inside the async backup aspect
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new VpcFirewallRuleSetBase$12$AjcClosure1(args));
    }

    /**
     * The data map is ignored, and the Completion receives fail with the very ErrorCode the
     * workflow stopped with.
     */
    static final void handleBody(VpcFirewallRuleSetBase$12 handler, ErrorCode errCode, Map data) {
        handler.completion.fail(errCode);
    }
}
