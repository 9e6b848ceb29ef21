/*
 * Around-advice closure that resumes reply handling in VpcFirewallBackend$9 when the surrounding
 * aspect proceeds.
 */
package org.fenlario.vpcfirewall;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VpcFirewallBackend$9$AjcClosure1 extends AroundClosure {
	public VpcFirewallBackend$9$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The callback comes from run's args, and the reply from index 1 of the state built as
		// {this, reply}. run returns null.
		VpcFirewallBackend$9.run_aroundBody0((VpcFirewallBackend$9)args[0], (MessageReply)state[1]);
		return null;
	}
}
