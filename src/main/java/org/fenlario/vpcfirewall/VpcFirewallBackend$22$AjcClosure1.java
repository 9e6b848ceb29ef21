/*
 * Closure for the single-call advice around success of VpcFirewallBackend$22. It calls
 * success_aroundBody0 with the callback from the run arguments and the inventory from state index
 * 1.
 */
package org.fenlario.vpcfirewall;

public class VpcFirewallBackend$22$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
	public VpcFirewallBackend$22$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = ((Object[]) (this.state));
		org.fenlario.vpcfirewall.VpcFirewallBackend$22.success_aroundBody0(((org.fenlario.vpcfirewall.VpcFirewallBackend$22) (args[0])), ((org.fenlario.vpcfirewall.entity.VpcFirewallInventory) (state[1])));
		return null;
	}
}
