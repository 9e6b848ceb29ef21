/*
 * Handles a virtual-router HA task whose JSON data holds a CreateFirewallRuleSetCmd. callBack
 * wraps its arguments in a join point and gives AsyncSafeAspect's around advice a closure. When
 * that closure runs, callBack_aroundBody0 converts the task's JSON into the command and forwards
 * it to the enclosing backend through access$16, together with the router UUID and completion. The
 * class initializer sets the static join-point part before any call.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint$StaticPart;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.network.service.VirtualRouterHaCallbackInterface;
import org.fenlario.header.network.service.VirtualRouterHaTask;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

class VpcFirewallBackend$26 implements VirtualRouterHaCallbackInterface {
    /**
     * Enclosing backend, the receiver passed to access$16.
     */
    final VpcFirewallBackend this$0;
    private static JoinPoint$StaticPart ajc$tjp_0;
    
    VpcFirewallBackend$26(final VpcFirewallBackend this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void callBack(final String vrUuid, final VirtualRouterHaTask task, final Completion completion) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[] { vrUuid, task, completion });
        // The state order this, vrUuid, task, completion, joinPoint must stay in step with the
        // indexes that VpcFirewallBackend$26$AjcClosure1.run casts.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VpcFirewallBackend$26$AjcClosure1(new Object[] { this, vrUuid, task, completion, joinPoint }), joinPoint);
    }
    
    static final void callBack_aroundBody0(final VpcFirewallBackend$26 vpcFirewallBackend$26, final String vrUuid, final VirtualRouterHaTask task, final Completion completion, final JoinPoint joinPoint) {
        // Only the task's JSON payload is decoded here; the task object itself goes no further
        // than this method.
        final VpcFirewallCommands.CreateFirewallRuleSetCmd cmd = (VpcFirewallCommands.CreateFirewallRuleSetCmd)JSONObjectUtil.toObject(task.getJsonData(), (Class)VpcFirewallCommands.CreateFirewallRuleSetCmd.class);
        VpcFirewallBackend.access$16(vpcFirewallBackend$26.this$0, vrUuid, cmd, completion);
    }
    
    private static void ajc$preClinit() {
        final Factory ex = new Factory("VpcFirewallBackend.java", (Class)VpcFirewallBackend$26.class);
        ajc$tjp_0 = ex.makeSJP("method-execution", ex.makeMethodSig("1", "callBack", "org.fenlario.vpcfirewall.VpcFirewallBackend$26", "java.lang.String:org.fenlario.header.network.service.VirtualRouterHaTask:org.fenlario.header.core.Completion", "vrUuid:task:completion", "", "void"), 1269);
    }
    
    static {
        // ajc$preClinit is called from the static initializer, so the static part exists before
        // makeJP first needs it.
        ajc$preClinit();
    }
}
