/*
 * Closure that, when proceeding, hands the error code from state[1] to fail_aroundBody4, which
 * forwards it to the caller's completion.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VpcFirewallBackend$4$AjcClosure5 extends AroundClosure {
	public VpcFirewallBackend$4$AjcClosure5(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		VpcFirewallBackend$4.fail_aroundBody4((VpcFirewallBackend$4)args[0], (ErrorCode)             state[1]);
		return null;
	}
}
