/*
 * Flow-done handler for a firewall rule update: handle runs the thread-context before advice, then
 * passes this and the flow data to the AsyncBackupAspect around advice, whose closure leads to
 * handle_aroundBody0 publishing the event.
 */
package org.fenlario.vpcfirewall;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleEvent;

class VpcFirewallRuleSetBase$3 extends FlowDoneHandler {
	
	VpcFirewallRuleSetBase$3(VpcFirewallRuleSetBase base, AsyncBackup backup, AsyncBackup[] backups,APIUpdateFirewallRuleEvent event){
		super(backup,backups);
		this.base=base;
		this.evt=event;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	final VpcFirewallRuleSetBase base;
	
	private final APIUpdateFirewallRuleEvent evt;
	
	public void handle(final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
				new VpcFirewallRuleSetBase$3$AjcClosure1(new Object[] { this, data }));
	}
	
	/**
	 * The event is published as it stands; data is not read here, and no inventory or error is set
	 * on this path.
	 */
	static final void handle_aroundBody0(final VpcFirewallRuleSetBase$3 handler, final Map data) {
		handler.base.bus.publish(handler.evt);
	}
}
