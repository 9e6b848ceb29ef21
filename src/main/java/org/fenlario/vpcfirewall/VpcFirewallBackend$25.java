/*
 * Adapts a virtual-router HA callback to the enclosing VpcFirewallBackend. callBack packs its
 * arguments into an AspectJ join point and gives AsyncSafeAspect's around advice a closure. When
 * that closure runs, callBack_aroundBody0 passes the router UUID and completion on through
 * access$15. The static join-point part is built once when the class loads, so it is ready before
 * any instance is called.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint$StaticPart;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.network.service.VirtualRouterHaCallbackInterface;
import org.fenlario.header.network.service.VirtualRouterHaTask;

class VpcFirewallBackend$25 implements VirtualRouterHaCallbackInterface {
    final VpcFirewallBackend this$0;
    private static JoinPoint$StaticPart ajc$tjp_0;
    
    VpcFirewallBackend$25(final VpcFirewallBackend this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void callBack(final String vrUuid, final VirtualRouterHaTask task, final Completion completion) {
        // A new join point is made on each call, holding the three arguments alongside the shared
        // static part ajc$tjp_0.
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[] { vrUuid, task, completion });
        // The body runs only through this closure, when the advice invokes it. The array order
        // this, vrUuid, task, completion, joinPoint must match slots 0 to 4 that the closure's run
        // casts.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VpcFirewallBackend$25$AjcClosure1(new Object[] { this, vrUuid, task, completion, joinPoint }), joinPoint);
    }
    
    static final void callBack_aroundBody0(final VpcFirewallBackend$25 vpcFirewallBackend$25, final String vrUuid, final VirtualRouterHaTask task, final Completion completion, final JoinPoint joinPoint) {
        VpcFirewallBackend.access$15(vpcFirewallBackend$25.this$0, vrUuid, completion);
    }
    
    private static void ajc$preClinit() {
        final Factory ex = new Factory("VpcFirewallBackend.java", (Class)VpcFirewallBackend$25.class);
        ajc$tjp_0 = ex.makeSJP("method-execution", ex.makeMethodSig("1", "callBack", "org.fenlario.vpcfirewall.VpcFirewallBackend$25", "java.lang.String:org.fenlario.header.network.service.VirtualRouterHaTask:org.fenlario.header.core.Completion", "vrUuid:task:completion", "", "void"), 1259);
    }
    
    static {
        // Runs at class initialisation, so ajc$tjp_0 is set before callBack can pass it to makeJP.
        ajc$preClinit();
    }
}
