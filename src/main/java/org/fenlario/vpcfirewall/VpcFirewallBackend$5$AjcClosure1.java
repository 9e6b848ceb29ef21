/*
 * Closure that, when the advice proceeds, runs run_aroundBody0 with the callback from args[0] and
 * the reply stored in state[1].
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallBackend$5$AjcClosure1 extends AroundClosure {
	public VpcFirewallBackend$5$AjcClosure1(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		VpcFirewallBackend$5.run_aroundBody0((VpcFirewallBackend$5)args[0], (MessageReply)    state[1]);
		return null;
	}
}
