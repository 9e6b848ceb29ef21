/*
 * Reply callback for a firewall rule update: it publishes the event once, carrying either the
 * reply's error or an inventory built from newest.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleEvent;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

class VpcFirewallRuleSetBase$3$1 extends CloudBusCallBack {
	
	VpcFirewallRuleSetBase$3$1(VpcFirewallRuleSetBase$3 handler,AsyncBackup backup, AsyncBackup[] backups,APIUpdateFirewallRuleEvent event,VpcFirewallRuleVO newest){
		super(backup,backups);
		this.handler=handler;
		this.evt=event;
		this.newest=newest;
	}
	
	final VpcFirewallRuleSetBase$3 handler;
	private final APIUpdateFirewallRuleEvent evt;
	private final VpcFirewallRuleVO newest;
	
	public void run(MessageReply reply) {
		// On failure it logs the error's cause, sets the error and returns early, so the event is
		// not published a second time with an inventory.
		if (!reply.isSuccess()) {
			VpcFirewallRuleSetBase.logger.debug(String.format("update firewall rule failed, because %s", reply.getError().getCause()));
			evt.setError(reply.getError());
			handler.base.bus.publish(evt);
			return;
		}

		evt.setInventory(VpcFirewallRuleInventory.valueOf(newest));
		handler.base.bus.publish(evt);
	}
}
