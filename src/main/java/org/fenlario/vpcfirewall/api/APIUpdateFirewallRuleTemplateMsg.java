/*
 * Describes a PUT request that rewrites one firewall rule template, chosen by the uuid in the
 * path. Each field carries its own validation through APIParam: required ones are uuid, name,
 * action and ruleNumber, the rest are optional. After the call, audit links the record to the
 * updated template's uuid, taken from the event's inventory. __example__ fills every field with
 * sample values in the same string forms a client would send.
 */
package org.fenlario.vpcfirewall.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.other.APIAuditor;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.tag.TagResourceType;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.VpcFirewallConstant;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;

@TagResourceType(VpcFirewallRuleVO.class)
@RestRequest(path = "/vpcfirewalls/rules/template/{uuid}/actions", method = HttpMethod.PUT, responseClass = APIUpdateFirewallRuleTemplateEvent.class, isAction = true)
public class APIUpdateFirewallRuleTemplateMsg extends APICreateMessage implements APIAuditor {

	/**
	 * Must be non-empty and name an existing rule template; it also fills the {uuid} slot of the
	 * request path.
	 */
	@APIParam(resourceType = VpcFirewallRuleTemplateVO.class, nonempty = true)
	private String uuid;

	@APIParam(maxLength = 255)
	private String name;

	/**
	 * Only the three listed strings pass, so callers send the lower-case ActionType name, as
	 * __example__ does with toString().
	 */
	@APIParam(validValues = {"drop", "reject", "accept"})
	private String action;

	/**
	 * Not limited to set values here; __example__ sends it in lower case, e.g. "tcp".
	 */
	@APIParam(required = false)
	private String protocol;

	@APIParam(required = false)
	private String destPort;

	@APIParam(required = false)
	private String sourcePort;

	@APIParam(required = false, maxLength = 2048)
	private String sourceIp;

	@APIParam(required = false, maxLength = 2048)
	private String destIp;

	@APIParam(required = false)
	private String allowStates;

	@APIParam(required = false)
	private String tcpFlag;

	@APIParam(required = false)
	private String icmpTypeName;

	/**
	 * Bounded by the user rule number range from VpcFirewallConstant; 1001 in __example__ is a
	 * value inside it.
	 */
	@APIParam(maxLength = 4, numberRange = {VpcFirewallConstant.MIN_USER_RULE_NUMBRE, VpcFirewallConstant.MAX_USER_RULE_NUMBER})
	private Integer ruleNumber;

	/**
	 * Primitive boolean, so a request that omits it leaves logging off (false).
	 */
	@APIParam(required = false)
	private boolean enableLog;

	/**
	 * When the caller leaves state out, the rule template is stored as "enable"; any value other
	 * than enable or disable is rejected.
	 */
	@APIParam(required = false, validValues = {"enable", "disable"})
	private String state = "enable";

	@APIParam(maxLength = 2048, required = false)
	private String description;

	/**
	 * On success the uuid comes from the event's inventory, so the cast needs rsp to be an
	 * APIUpdateFirewallRuleTemplateEvent with a non-null inventory; on failure an empty uuid is
	 * recorded against the template type.
	 */
	@Override
	public APIAuditor.Result audit(APIMessage msg, APIEvent rsp) {
		return new APIAuditor.Result(rsp.isSuccess() ? ((APIUpdateFirewallRuleTemplateEvent) rsp).getInventory().getUuid() : "", VpcFirewallRuleTemplateVO.class);
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getDestPort() {
		return destPort;
	}

	public void setDestPort(String destPort) {
		this.destPort = destPort;
	}

	public String getSourcePort() {
		return sourcePort;
	}

	public void setSourcePort(String sourcePort) {
		this.sourcePort = sourcePort;
	}

	public String getSourceIp() {
		return sourceIp;
	}

	public void setSourceIp(String sourceIp) {
		this.sourceIp = sourceIp;
	}

	public String getDestIp() {
		return destIp;
	}

	public void setDestIp(String destIp) {
		this.destIp = destIp;
	}

	public String getAllowStates() {
		return allowStates;
	}

	public void setAllowStates(String allowStates) {
		this.allowStates = allowStates;
	}

	public String getTcpFlag() {
		return tcpFlag;
	}

	public void setTcpFlag(String tcpFlag) {
		this.tcpFlag = tcpFlag;
	}

	public String getIcmpTypeName() {
		return icmpTypeName;
	}

	public void setIcmpTypeName(String icmpTypeName) {
		this.icmpTypeName = icmpTypeName;
	}

	public Integer getRuleNumber() {
		return ruleNumber;
	}

	public void setRuleNumber(Integer ruleNumber) {
		this.ruleNumber = ruleNumber;
	}

	public boolean isEnableLog() {
		return enableLog;
	}

	public void setEnableLog(boolean enableLog) {
		this.enableLog = enableLog;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The uuid is random per call, so only the other fields stay the same from run to run.
	 */
	public static APIUpdateFirewallRuleTemplateMsg __example__() {
		APIUpdateFirewallRuleTemplateMsg msg = new APIUpdateFirewallRuleTemplateMsg();
		msg.setUuid(uuid());
		msg.setName("rule-template-name");
		msg.setRuleNumber(1001);
		msg.setAction(ActionType.accept.toString());
		msg.setAllowStates("invalid,new");
		msg.setDescription("example rule des");
		msg.setDestIp("192.168.1.1");
		msg.setDestPort("22");
		msg.setProtocol("tcp");
		msg.setSourceIp("192.168.1.2");
		msg.setSourcePort("22");
		msg.setTcpFlag("SYN");
		msg.setIcmpTypeName("echo-reply");
		msg.setState(FirewallRuleState.disable.toString());

		return msg;
	}
}
