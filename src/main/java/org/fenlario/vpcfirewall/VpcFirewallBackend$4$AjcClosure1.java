/*
 * Around-advice closure that, when proceeding, runs the innermost success body of
 * VpcFirewallBackend$4, which starts the second step.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$4$AjcClosure1 extends AroundClosure {
	public VpcFirewallBackend$4$AjcClosure1(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		VpcFirewallBackend$4.success_aroundBody0((VpcFirewallBackend$4)args[0]);
		return null;
	}
}
