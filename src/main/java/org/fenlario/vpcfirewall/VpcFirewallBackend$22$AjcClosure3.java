/*
 * Closure for the async-backup advice around success of VpcFirewallBackend$22. It calls
 * success_aroundBody2 with the callback from the run arguments and the inventory from state index
 * 1.
 */
package org.fenlario.vpcfirewall;

public class VpcFirewallBackend$22$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
	public VpcFirewallBackend$22$AjcClosure3(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = ((Object[]) (this.state));
		org.fenlario.vpcfirewall.VpcFirewallBackend$22.success_aroundBody2(((org.fenlario.vpcfirewall.VpcFirewallBackend$22) (args[0])), ((org.fenlario.vpcfirewall.entity.VpcFirewallInventory) (state[1])));
		return null;
	}
}
