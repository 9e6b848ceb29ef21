/*
 * Closure for the single-call advice around fail of VpcFirewallBackend$21. It passes the callback
 * from the run arguments and the error code from captured state index 1.
 */
package org.fenlario.vpcfirewall;

public class VpcFirewallBackend$21$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
	public VpcFirewallBackend$21$AjcClosure5(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = ((Object[]) (this.state));
		org.fenlario.vpcfirewall.VpcFirewallBackend$21.fail_aroundBody4(((org.fenlario.vpcfirewall.VpcFirewallBackend$21) (args[0])), ((org.fenlario.header.errorcode.ErrorCode) (state[1])));
		return null;
	}
}
