/*
 * Closure handed to the async-safe advice around the HA callback of VpcFirewallBackend$24. It
 * takes the callback, router uuid, task, completion and join point from captured state.
 */
package org.fenlario.vpcfirewall;

public class VpcFirewallBackend$24$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
	public VpcFirewallBackend$24$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = ((Object[]) (this.state));
		// The cast order must match the array that callBack builds, so the task lands at index 2
		// and the completion at index 3.
		org.fenlario.vpcfirewall.VpcFirewallBackend$24.callBack_aroundBody0(((org.fenlario.vpcfirewall.VpcFirewallBackend$24) (state[0])), ((java.lang.String) (state[1])), ((org.fenlario.header.network.service.VirtualRouterHaTask) (state[2])), ((org.fenlario.header.core.Completion) (state[3])), ((org.aspectj.lang.JoinPoint) (state[4])));
		return null;
	}
}
