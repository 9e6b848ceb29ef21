/*
 * Closure handed to the async-backup advice around success of VpcFirewallBackend$21. Running it
 * calls success_aroundBody2, which applies the single-call advice next.
 */
package org.fenlario.vpcfirewall;

public class VpcFirewallBackend$21$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
	public VpcFirewallBackend$21$AjcClosure3(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = ((Object[]) (this.state));
		org.fenlario.vpcfirewall.VpcFirewallBackend$21.success_aroundBody2(((org.fenlario.vpcfirewall.VpcFirewallBackend$21) (args[0])));
		return null;
	}
}
