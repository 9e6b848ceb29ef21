/*
 * Answers a ChangeFirewallRuleStateOnVRouterMsg with its prepared reply, then releases the
 * SyncTaskChain so the next queued task in that chain can start. Both outcomes reply once and then
 * call next.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.ChangeFirewallRuleStateOnVRouterMsg;
import org.fenlario.vpcfirewall.api.ChangeFirewallRuleStateOnVRouterReply;

class VpcFirewallRuleSetBase$6$1 extends Completion{
	final VpcFirewallRuleSetBase$6 outer;
	private final ChangeFirewallRuleStateOnVRouterMsg msg;
	private final ChangeFirewallRuleStateOnVRouterReply reply;
	private final SyncTaskChain chain;

	VpcFirewallRuleSetBase$6$1(VpcFirewallRuleSetBase$6 outer, AsyncBackup backup,  AsyncBackup[] backups,
			ChangeFirewallRuleStateOnVRouterMsg msg, ChangeFirewallRuleStateOnVRouterReply reply, SyncTaskChain chain) {
		super(backup, backups);
		this.outer = outer;
		this.msg = msg;
		this.reply = reply;
		this.chain = chain;
	}

	@Override
	public void success() {
		outer.base.bus.reply(msg, reply);
		chain.next();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		// The error goes onto the same reply object before it is sent, so the sender sees the
		// failure on that reply.
		reply.setError(errorCode);
		outer.base.bus.reply(msg, reply);
		// next is called on both paths; leaving it out would stall every later task queued on this
		// chain.
		chain.next();	
	}
    

}
