/*
 * Chain task that applies a firewall rule on a virtual router. run() sets thread context and goes
 * through the async-backup advice to run_aroundBody2. That method wraps the work in the log-safe
 * advice before run_aroundBody0 calls the backend's createFirewallRule. A callback carries a fresh
 * reply and finishes the message and the chain. The rule set's syncThreadName is both the sync
 * signature and the name.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.vpcfirewall.api.CreateFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.api.CreateFirewallRuleOnVRouterReply;

class VpcFirewallRuleSetBase$21 extends ChainTask {
    final VpcFirewallRuleSetBase this$0;
    /**
     * The create request, kept so the callback can answer it.
     */
    private final CreateFirewallRuleOnVRouterMsg val$msg;

    VpcFirewallRuleSetBase$21(VpcFirewallRuleSetBase parent, AsyncBackup backup, AsyncBackup[] backups, CreateFirewallRuleOnVRouterMsg msg) {
        this.this$0 = parent;
        this.val$msg = msg;
        super(backup, backups);
        try {
            // The finally makes the mask-words advice run even if the thread-context advice
            // throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        return this$0.syncThreadName;
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);

        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VpcFirewallRuleSetBase$21$AjcClosure3(args));
    }

    public String getName() {
        return getSyncSignature();
    }

    // asks the backend to apply the rule on the virtual router
    static final void run_aroundBody0 (VpcFirewallRuleSetBase$21 ajc$this, SyncTaskChain chain) {
        CreateFirewallRuleOnVRouterReply reply = new CreateFirewallRuleOnVRouterReply();

        // The chain is passed both as backup and as the chain to advance; run() ends here and
        // next() is left to the callback.
        ajc$this.this$0.bkd.createFirewallRule(ajc$this.this$0.self, ajc$this.val$msg, new VpcFirewallRuleSetBase$21$1(ajc$this, chain, new AsyncBackup[0], ajc$this.val$msg, reply, chain));
    }

    static final void run_aroundBody2 (VpcFirewallRuleSetBase$21 ajc$this, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(ajc$this,
                new VpcFirewallRuleSetBase$21$AjcClosure1(args));
    }
}
