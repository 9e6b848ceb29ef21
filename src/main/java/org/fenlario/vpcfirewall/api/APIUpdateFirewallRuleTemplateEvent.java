/*
 * Carries the result of a firewall rule template update back to the caller, holding the updated
 * template inventory in its single field. The REST response annotation names that field, and
 * __example__ builds a filled sample event for the API.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateInventory;

/**
 * The string must match the field name below; renaming inventory without changing it detaches the
 * payload from the response.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateFirewallRuleTemplateEvent extends APIEvent {

	private VpcFirewallRuleTemplateInventory inventory;

	public APIUpdateFirewallRuleTemplateEvent() {
		// Without an api id the event is not tied to any request, which suits only samples such as
		// __example__.
		super(null);
	}

	public APIUpdateFirewallRuleTemplateEvent(String apiId) {
		super(apiId);
	}

	public VpcFirewallRuleTemplateInventory getInventory() {
		return inventory;
	}

	public void setInventory(VpcFirewallRuleTemplateInventory inventory) {
		this.inventory = inventory;
	}

	/**
	 * Sample values only: rule number 1001 sits in the user rule range, and the rule is shown
	 * disabled.
	 */
	public static APIUpdateFirewallRuleTemplateEvent __example__() {
		APIUpdateFirewallRuleTemplateEvent event = new APIUpdateFirewallRuleTemplateEvent();
		VpcFirewallRuleTemplateInventory inventory = new VpcFirewallRuleTemplateInventory();
		inventory.setRuleNumber(1001);
		inventory.setAction(ActionType.accept);
		inventory.setAllowStates("invalid,new");
		inventory.setDescription("example rule des");
		inventory.setDestIp("192.168.1.1");
		inventory.setDestPort("22");
		inventory.setProtocol(ProtocolType.TCP);
		inventory.setSourceIp("192.168.1.2");
		inventory.setSourcePort("22");
		inventory.setTcpFlag("SYN");
		inventory.setIcmpTypeName("echo-reply");
		inventory.setState(FirewallRuleState.disable);
		event.setInventory(inventory);

		return event;
	}
}
