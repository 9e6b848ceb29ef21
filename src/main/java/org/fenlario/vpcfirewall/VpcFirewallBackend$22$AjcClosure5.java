/*
 * Closure for the single-call advice around fail of VpcFirewallBackend$22. It passes the callback
 * from the run arguments and the error code from state index 1.
 */
package org.fenlario.vpcfirewall;

public class VpcFirewallBackend$22$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
	public VpcFirewallBackend$22$AjcClosure5(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = ((Object[]) (this.state));
		org.fenlario.vpcfirewall.VpcFirewallBackend$22.fail_aroundBody4(((org.fenlario.vpcfirewall.VpcFirewallBackend$22) (args[0])), ((org.fenlario.header.errorcode.ErrorCode) (state[1])));
		return null;
	}
}
