/*
 * Handles a virtual-router HA task by parsing its JSON payload into an apply-rule-set-changes
 * command and passing it, with the router UUID and completion, to the enclosing backend. Each
 * callBack call goes through AsyncSafeAspect's around advice. A join point built from the static
 * part prepared at class load carries the three arguments, and the closure then runs
 * callBack_aroundBody0, which does the real work.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.network.service.VirtualRouterHaCallbackInterface;
import org.fenlario.header.network.service.VirtualRouterHaTask;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;

class VpcFirewallBackend$31 implements VirtualRouterHaCallbackInterface {
	// static join point describing the execution of callBack, handed to AsyncSafeAspect
	private static JoinPoint.StaticPart callBackStaticPart;

	static {
		// Must run before any callBack, because callBack reads callBackStaticPart when it builds
		// its join point.
		initJoinPoints();
	}

	VpcFirewallBackend$31(final VpcFirewallBackend $outer) {
		this.backend = $outer;
	}
	
	public void callBack(final String vrUuid, final VirtualRouterHaTask task, final Completion completion) {
		JoinPoint point = Factory.makeJP(callBackStaticPart, this, this, new Object[] { vrUuid, task, completion });
		AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VpcFirewallBackend$31$AjcClosure1(new Object[] { this, vrUuid, task, completion, point }), point);
	}

	/**
	 * Body run by the around advice. The completion is handed on unchanged, so the backend call,
	 * not this method, reports success or failure.
	 */
	static final void callBack_aroundBody0(final VpcFirewallBackend$31 self, final String vrUuid, final VirtualRouterHaTask task, final Completion completion, final JoinPoint point) {
		final VpcFirewallCommands.ApplyRuleSetChangesCmd cmd = JSONObjectUtil.toObject(task.getJsonData(), VpcFirewallCommands.ApplyRuleSetChangesCmd.class);
		VpcFirewallBackend.access$21(self.backend, vrUuid, cmd, completion);
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("VpcFirewallBackend.java", VpcFirewallBackend$31.class);
		// Describes callBack as a method-execution join point with its three parameter types and
		// names, matching the array packed into the join point in callBack.
		callBackStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "callBack", "org.fenlario.vpcfirewall.VpcFirewallBackend$31",
				"java.lang.String:org.fenlario.header.network.service.VirtualRouterHaTask:org.fenlario.header.core.Completion",
				"vrUuid:task:completion", "", "void"), 1324);
	}
	
	final VpcFirewallBackend backend;
}
