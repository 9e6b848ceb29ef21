/*
 * Closure for the outer success layer: proceeding runs success_aroundBody2, which adds the
 * single-call advice before the real success body.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;

public class VpcFirewallBackend$4$1$AjcClosure3 extends AroundClosure {
	public VpcFirewallBackend$4$1$AjcClosure3(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		VpcFirewallBackend$4$1.success_aroundBody2((VpcFirewallBackend$4$1)args[0]);
		return null;
	}
}
