/*
 * Done handler for a workflow that reports success to a Completion supplied by the caller. handle
 * first runs the thread-context before advice. It then packs itself and the flow data into an
 * array and passes it to the async backup around advice, which reaches handleBody through
 * VpcFirewallRuleSetBase$11$AjcClosure1.
 */
package org.fenlario.vpcfirewall;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VpcFirewallRuleSetBase$11 extends FlowDoneHandler {
    final VpcFirewallRuleSetBase base;
    private final Completion completion;
    
    /**
     * Stores the Completion, then applies the thread-context after advice to the constructed
     * handler.
     */
    VpcFirewallRuleSetBase$11(VpcFirewallRuleSetBase base, final AsyncBackup __thiz__, final AsyncBackup[] __args__, final Completion completion) {
        super(__thiz__, __args__);
        this.base = base;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        // the handler body runs inside the async backup aspect
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VpcFirewallRuleSetBase$11$AjcClosure1(args));
    }

    /**
     * The flow data map is not used; finishing the workflow only calls success on the stored
     * Completion.
     */
    static final void handleBody(VpcFirewallRuleSetBase$11 handler, Map data) {
        handler.completion.success();
    }
}
