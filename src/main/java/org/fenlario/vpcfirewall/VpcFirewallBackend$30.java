/*
 * Handles a virtual-router HA task that carries a RuleSetL3RefStruct as JSON. callBack packs its
 * arguments into a join point and hands AsyncSafeAspect's around advice a closure. When invoked,
 * the closure runs callBack_aroundBody0, which decodes the struct. It then passes the struct,
 * router UUID and completion to the enclosing backend through access$20. The static join-point
 * part is prepared when the class loads.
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
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;

class VpcFirewallBackend$30 implements VirtualRouterHaCallbackInterface {
    /**
     * Enclosing backend, the receiver for access$20.
     */
    final VpcFirewallBackend this$0;
    private static JoinPoint$StaticPart ajc$tjp_0;
    
    VpcFirewallBackend$30(final VpcFirewallBackend this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void callBack(final String vrUuid, final VirtualRouterHaTask task, final Completion completion) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[] { vrUuid, task, completion });
        // The body is reached only when the advice invokes this closure. Its array order this,
        // vrUuid, task, completion, joinPoint must match the casts in
        // VpcFirewallBackend$30$AjcClosure1.run.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VpcFirewallBackend$30$AjcClosure1(new Object[] { this, vrUuid, task, completion, joinPoint }), joinPoint);
    }
    
    static final void callBack_aroundBody0(final VpcFirewallBackend$30 vpcFirewallBackend$30, final String vrUuid, final VirtualRouterHaTask task, final Completion completion, final JoinPoint joinPoint) {
        // The task's JSON data is decoded into a RuleSetL3RefStruct, and only that struct is
        // forwarded.
        final RuleSetL3RefStruct ref = (RuleSetL3RefStruct)JSONObjectUtil.toObject(task.getJsonData(), (Class)RuleSetL3RefStruct.class);
        VpcFirewallBackend.access$20(vpcFirewallBackend$30.this$0, vrUuid, ref, completion);
    }
    
    private static void ajc$preClinit() {
        final Factory ex = new Factory("VpcFirewallBackend.java", (Class)VpcFirewallBackend$30.class);
        ajc$tjp_0 = ex.makeSJP("method-execution", ex.makeMethodSig("1", "callBack", "org.fenlario.vpcfirewall.VpcFirewallBackend$30", "java.lang.String:org.fenlario.header.network.service.VirtualRouterHaTask:org.fenlario.header.core.Completion", "vrUuid:task:completion", "", "void"), 1313);
    }
    
    static {
        // The static initializer sets ajc$tjp_0 before makeJP first needs it.
        ajc$preClinit();
    }
}
