/*
 * Handles the result of a firewall config sync that VpcFirewallRuleChangedCallback starts, by
 * logging it rather than passing it on. success() and fail() set the thread context, then go
 * through the AsyncBackup aspect into notifySuccess or notifyFailure. Those go through the
 * CompletionSingleCall aspect into logSuccess or logFailure. Both log lines name the virtual
 * router uuid read from the event data kept at construction. The returned inventory and the error
 * code are carried to the log methods, but neither one is written into the message.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.network.service.FirewallCanonicalEvents.FirewallRuleChangedData;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;

// Each callback runs through the AsyncBackup aspect, then the CompletionSingleCall aspect, then the body.
class SyncConfigCallback extends ReturnValueCompletion<VpcFirewallInventory> {
    /**
     * The event that triggered the sync; only its virtual router uuid is read, and only for the
     * log messages.
     */
    final private FirewallRuleChangedData eventData;
    final private VpcFirewallRuleChangedCallback callback;

    SyncConfigCallback(VpcFirewallRuleChangedCallback callback, AsyncBackup one, AsyncBackup[] others,
                       FirewallRuleChangedData data) {
        // The superclass takes the AsyncBackup pair before the fields are set, and the
        // thread-context hook runs after both fields hold their values.
        super(one, others);
        this.callback = callback;
        this.eventData = data;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VpcFirewallInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Slot 1 holds the returned inventory, which the closures carry down to logSuccess.
        Object[] state = new Object[]{this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SyncConfigCallbackNotifySuccessClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Slot 1 holds the error code, which the closures carry down to logFailure.
        Object[] state = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SyncConfigCallbackNotifyFailureClosure(state));
    }

    static void logSuccess(SyncConfigCallback that, VpcFirewallInventory returnValue) {
        VpcFirewallBackend.logger.info(String.format("sync firewall system config success on virtualRouter %s", that.eventData.getVirtualRouterUuid()));
    }

    static void notifySuccess(SyncConfigCallback that, VpcFirewallInventory returnValue) {
        Object[] state = new Object[]{that, returnValue};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(that,
                new SyncConfigCallbackLogSuccessClosure(state));
    }

    static void logFailure(SyncConfigCallback that, ErrorCode errorCode) {
        // Logged at error level. The message always has the same form, whatever the error code
        // holds.
        VpcFirewallBackend.logger.error(String.format("sync firewall system config success failed on virtualRouter %s", that.eventData.getVirtualRouterUuid()));
    }

    static void notifyFailure(SyncConfigCallback that, ErrorCode errorCode) {
        Object[] state = new Object[]{that, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(that,
                new SyncConfigCallbackLogFailureClosure(state));
    }
}
