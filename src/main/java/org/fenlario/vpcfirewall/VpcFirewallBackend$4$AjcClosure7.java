/*
 * Outer fail-path closure: proceeding runs fail_aroundBody6 with the instance from args[0] and the
 * error from state[1], adding the single-call advice layer.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$4$AjcClosure7 extends AroundClosure {
	public VpcFirewallBackend$4$AjcClosure7(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		VpcFirewallBackend$4.fail_aroundBody6((VpcFirewallBackend$4)args[0], (ErrorCode)             state[1]);
		return null;
	}
}
