/*
 * Closure for the async-backup advice around fail of VpcFirewallBackend$22. It calls
 * fail_aroundBody6 with the callback from the run arguments and the error from state index 1.
 */
package org.fenlario.vpcfirewall;

public class VpcFirewallBackend$22$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
	public VpcFirewallBackend$22$AjcClosure7(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = ((Object[]) (this.state));
		org.fenlario.vpcfirewall.VpcFirewallBackend$22.fail_aroundBody6(((org.fenlario.vpcfirewall.VpcFirewallBackend$22) (args[0])), ((org.fenlario.header.errorcode.ErrorCode) (state[1])));
		return null;
	}
}
