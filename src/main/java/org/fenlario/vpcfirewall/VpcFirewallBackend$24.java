/*
 * Replays firewall-rule creation on a virtual router for an HA task. The task's JSON payload is
 * decoded into a CreateFirewallRuleCmd and passed, with the router uuid and the completion, to the
 * backend through access$14. callBack builds a join point and runs the body under the async-safe
 * advice through a closure. The static initializer must set ajc$tjp_0 before callBack is first
 * used.
 */
package org.fenlario.vpcfirewall;

class VpcFirewallBackend$24 implements org.fenlario.header.network.service.VirtualRouterHaCallbackInterface {
	VpcFirewallBackend$24(org.fenlario.vpcfirewall.VpcFirewallBackend backend) {
		super();
		this.backend = backend;
	}
	final org.fenlario.vpcfirewall.VpcFirewallBackend backend;
	public void callBack(java.lang.String vrUuid, org.fenlario.header.network.service.VirtualRouterHaTask task, org.fenlario.header.core.Completion completion) {
		// The same argument array feeds both the join point and, with the join point appended, the
		// closure state.
		final org.aspectj.lang.JoinPoint callBackJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, new Object[]{ vrUuid, task, completion });
		org.fenlario.core.aspect.AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new org.fenlario.vpcfirewall.VpcFirewallBackend$24$AjcClosure1(new java.lang.Object[]{ this, vrUuid, task, completion, callBackJoinPoint }), callBackJoinPoint);
	}
	static final void callBack_aroundBody0(final org.fenlario.vpcfirewall.VpcFirewallBackend$24 self, final java.lang.String vrUuid, final org.fenlario.header.network.service.VirtualRouterHaTask task, final org.fenlario.header.core.Completion completion, final org.aspectj.lang.JoinPoint joinPoint) {
		// The payload must fit the shape of CreateFirewallRuleCmd. The completion is handed on
		// unchanged, and the backend call reports the outcome.
		final org.fenlario.vpcfirewall.entity.VpcFirewallCommands.CreateFirewallRuleCmd cmd = org.fenlario.utils.gson.JSONObjectUtil.toObject(task.getJsonData(), org.fenlario.vpcfirewall.entity.VpcFirewallCommands.CreateFirewallRuleCmd.class);
		org.fenlario.vpcfirewall.VpcFirewallBackend.access$14(self.backend, vrUuid, cmd, completion);
	}
	static {
		ajc$preClinit();
	}
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
	private static void ajc$preClinit() {
		org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("VpcFirewallBackend.java", VpcFirewallBackend$24.class);
		// This records the method signature and a source line for the join point; it differs from
		// its sibling only in the class name and the line.
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "callBack", "org.fenlario.vpcfirewall.VpcFirewallBackend$24", "java.lang.String:org.fenlario.header.network.service.VirtualRouterHaTask:org.fenlario.header.core.Completion", "vrUuid:task:completion", "", "void"), 1248);
	}
}
