/*
 * Handles the reply to a firewall rule state change. On failure it logs the cause and publishes
 * the API event carrying the error. On success it writes the requested state onto the rule entity,
 * saves it, and publishes the refreshed inventory. run only applies the thread-context advice and
 * hands control to the AsyncBackupAspect around advice, which reaches run_aroundBody0 through
 * AjcClosure1.
 */
package org.fenlario.vpcfirewall;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vpcfirewall.api.APIChangeFirewallRuleStateEvent;
import org.fenlario.vpcfirewall.api.APIChangeFirewallRuleStateMsg;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

class VpcFirewallRuleSetBase$6 extends CloudBusCallBack{
	final VpcFirewallRuleSetBase base;
	private final APIChangeFirewallRuleStateEvent evt;
	private final VpcFirewallRuleVO vo;
	private final APIChangeFirewallRuleStateMsg msg;

	VpcFirewallRuleSetBase$6(VpcFirewallRuleSetBase base, AsyncBackup backup, AsyncBackup[] backups,
			APIChangeFirewallRuleStateEvent evt, VpcFirewallRuleVO vo, APIChangeFirewallRuleStateMsg msg) {
		super(backup, backups);
		this.base = base;
		this.evt = evt;
		this.vo = vo;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// woven form: the callback body runs inside the async backup aspect
	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 0 holds this callback and slot 1 the reply; the closure reads them back by these
		// positions.
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new VpcFirewallRuleSetBase$6$AjcClosure1(os));
	}

	static final void run_aroundBody0(VpcFirewallRuleSetBase$6 self, MessageReply reply) {
		if (!reply.isSuccess()) {
            VpcFirewallRuleSetBase.logger.debug(String.format("change firewall rule state failed, because %s", reply.getError().getCause()));
            self.evt.setError(reply.getError());
            self.base.bus.publish(self.evt);
            // The early return means a failed reply never changes the stored rule state.
            return;
        }
        // Enum valueOf throws IllegalArgumentException when the message state string is not the
        // exact name of a FirewallRuleState constant, so nothing is saved.
        self.vo.setState(FirewallRuleState.valueOf(self.msg.getState()));
        VpcFirewallRuleVO vo = self.base.dbf.updateAndRefresh(self.vo);

        // The inventory is built from the refreshed entity, so the event shows what the database
        // holds.
        self.evt.setInventory(VpcFirewallRuleInventory.valueOf(vo));
        self.base.bus.publish(self.evt);
	}

}
