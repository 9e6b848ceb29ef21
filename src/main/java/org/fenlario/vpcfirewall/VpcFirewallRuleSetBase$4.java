/*
 * Flow-error handler for a firewall rule update: it sets the flow's error code on the event and
 * publishes it on base.bus. handle applies the thread-context before advice, then wraps this, the
 * error code and the data map in a closure for the AsyncBackupAspect around advice, which leads to
 * handle_aroundBody0.
 */
package org.fenlario.vpcfirewall;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleEvent;

class VpcFirewallRuleSetBase$4 extends FlowErrorHandler {
	
	VpcFirewallRuleSetBase$4(VpcFirewallRuleSetBase base, AsyncBackup backup, AsyncBackup[] backups,APIUpdateFirewallRuleEvent event){
		super(backup,backups);
		this.base=base;
		this.evt=event;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	final VpcFirewallRuleSetBase base;
	
	private final APIUpdateFirewallRuleEvent evt;
	
	public void handle( final ErrorCode errCode,final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
				new VpcFirewallRuleSetBase$4$AjcClosure1(new Object[] { this, errCode, data }));
	}
	
	/**
	 * The data map is not used; only the error code reaches the event.
	 */
	static final void handle_aroundBody0(final VpcFirewallRuleSetBase$4 handler, final ErrorCode errCode,final Map data) {
		handler.evt.setError(errCode);
		handler.base.bus.publish(handler.evt);
	}
}
