/*
 * Around-advice closure that, when proceeding, calls VpcFirewallBackend$6$1.success_aroundBody0
 * with the instance cast from args[0].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$6$1$AjcClosure1 extends AroundClosure {
	public VpcFirewallBackend$6$1$AjcClosure1(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		VpcFirewallBackend$6$1.success_aroundBody0((VpcFirewallBackend$6$1)args[0]);
		return null;
	}
}
