/*
 * Closure that the single-call advice runs around success of VpcFirewallBackend$21. Running it
 * calls success_aroundBody0, which logs and forwards success.
 */
package org.fenlario.vpcfirewall;

public class VpcFirewallBackend$21$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
	public VpcFirewallBackend$21$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = ((Object[]) (this.state));
		// The callback is read from the run argument array, not from the captured state.
		org.fenlario.vpcfirewall.VpcFirewallBackend$21.success_aroundBody0(((org.fenlario.vpcfirewall.VpcFirewallBackend$21) (args[0])));
		return null;
	}
}
