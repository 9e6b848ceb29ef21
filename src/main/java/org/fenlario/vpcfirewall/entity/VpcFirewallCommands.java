package org.fenlario.vpcfirewall.entity;

import java.util.List;

import org.fenlario.network.service.virtualrouter.VirtualRouterCommands.AgentResponse;

/**
 * Commands the firewall posts to the router agent under /fw/..., and the agent's responses. The
 * router knows an interface by its nic MAC and a direction (a PacketsForwardType name).
 */
public class VpcFirewallCommands {
    /**
     * One router nic: its MAC, its L3 network and the network's category.
     */
    public static class NicTypeInfo {
        private String l3Uuid;
        private String l3Name;
        private String mac;
        private String nicType;

        public String getL3Uuid() {
            return l3Uuid;
        }

        public void setL3Uuid(String l3Uuid) {
            this.l3Uuid = l3Uuid;
        }

        public String getL3Name() {
            return l3Name;
        }

        public void setL3Name(String l3Name) {
            this.l3Name = l3Name;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getNicType() {
            return nicType;
        }

        public void setNicType(String nicType) {
            this.nicType = nicType;
        }
    }

    /**
     * A rule set as the router holds it: its default action and log flag, and its rules.
     */
    public static class RuleSetInfo {
        private String ruleSetUuid;
        private String name;
        private String actionType;
        private boolean enableDefaultLog;
        private List<FirewallRuleTO> rules;

        public String getRuleSetUuid() {
            return ruleSetUuid;
        }

        public void setRuleSetUuid(String ruleSetUuid) {
            this.ruleSetUuid = ruleSetUuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public boolean isEnableDefaultLog() {
            return enableDefaultLog;
        }

        public void setEnableDefaultLog(boolean enableDefaultLog) {
            this.enableDefaultLog = enableDefaultLog;
        }

        public List<FirewallRuleTO> getRules() {
            return rules;
        }

        public void setRules(List<FirewallRuleTO> rules) {
            this.rules = rules;
        }
    }

    /**
     * The rule set on one direction of one nic. ruleSetInfo is left null where only the interface
     * is named.
     */
    public static class InterfaceRuleSetRef {
        private String mac;
        private String forward;
        private RuleSetInfo ruleSetInfo;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getForward() {
            return forward;
        }

        public void setForward(String forward) {
            this.forward = forward;
        }

        public RuleSetInfo getRuleSetInfo() {
            return ruleSetInfo;
        }

        public void setRuleSetInfo(RuleSetInfo ruleSetInfo) {
            this.ruleSetInfo = ruleSetInfo;
        }
    }

    /**
     * A command on the rule set of one interface.
     */
    public static class InterfaceRuleSetCmd {
        private InterfaceRuleSetRef ref;

        public InterfaceRuleSetRef getRef() {
            return ref;
        }

        public void setRef(InterfaceRuleSetRef ref) {
            this.ref = ref;
        }
    }

    /**
     * A command on some or all interfaces.
     */
    public static class InterfaceRuleSetsCmd {
        private List<InterfaceRuleSetRef> refs;

        public List<InterfaceRuleSetRef> getRefs() {
            return refs;
        }

        public void setRefs(List<InterfaceRuleSetRef> refs) {
            this.refs = refs;
        }
    }

    /**
     * A command on every nic of the router.
     */
    public static class NicInfosCmd {
        private List<NicTypeInfo> nicInfos;

        public List<NicTypeInfo> getNicInfos() {
            return nicInfos;
        }

        public void setNicInfos(List<NicTypeInfo> nicInfos) {
            this.nicInfos = nicInfos;
        }
    }

    /**
     * /fw/getConfig: reports the rule set of every direction of the listed nics.
     */
    public static class GetFirewallConfigCmd extends NicInfosCmd {
    }

    public static class GetFirewallConfigRsp extends AgentResponse {
        private List<InterfaceRuleSetRef> refs;

        public List<InterfaceRuleSetRef> getRefs() {
            return refs;
        }

        public void setRefs(List<InterfaceRuleSetRef> refs) {
            this.refs = refs;
        }
    }

    /**
     * /fw/apply/rule: replaces the user rules and default settings of the listed interfaces.
     */
    public static class ApplyUserFirewallRuleCmd extends InterfaceRuleSetsCmd {
    }

    public static class ApplyUserFirewallRuleRsp extends AgentResponse {
    }

    /**
     * /fw/create/rule: adds the rules of ref.ruleSetInfo to the interface.
     */
    public static class CreateFirewallRuleCmd extends InterfaceRuleSetCmd {
    }

    public static class CreateFirewallRuleRsp extends AgentResponse {
    }

    /**
     * /fw/delete/rule: removes the rules of ref.ruleSetInfo from the interface.
     */
    public static class DeleteFirewallRuleCmd extends InterfaceRuleSetCmd {
    }

    public static class DeleteFirewallRuleRsp extends AgentResponse {
    }

    /**
     * /fw/delete/rule with the whole rule set: takes the rule set off the interface.
     */
    public static class DetachRuleSetCmd extends InterfaceRuleSetCmd {
    }

    /**
     * /fw/create/ruleSet: sets up the rule set of the interface.
     */
    public static class CreateFirewallRuleSetCmd extends InterfaceRuleSetCmd {
    }

    public static class CreateFirewallRuleSetRsp extends AgentResponse {
    }

    /**
     * /fw/update/ruleSet: changes the default action of one interface direction.
     */
    public static class UpdateRuleSetCmd {
        private String mac;
        private String forward;
        private String actionType;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getForward() {
            return forward;
        }

        public void setForward(String forward) {
            this.forward = forward;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }
    }

    public static class UpdateRuleSetRsp extends AgentResponse {
    }

    /**
     * /fw/changeState/rule: sets the state of one rule on one interface direction.
     */
    public static class ChangeFirewallRuleStateCmd {
        private FirewallRuleTO rule;
        private String state;
        private String mac;
        private String forward;

        public FirewallRuleTO getRule() {
            return rule;
        }

        public void setRule(FirewallRuleTO rule) {
            this.rule = rule;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getForward() {
            return forward;
        }

        public void setForward(String forward) {
            this.forward = forward;
        }
    }

    public static class ChangeFirewallRuleStateRsp extends AgentResponse {
    }

    /**
     * /fw/apply/ruleSet/changes: on every listed interface, removes deleteRules and then adds
     * newRules.
     */
    public static class ApplyRuleSetChangesCmd extends InterfaceRuleSetsCmd {
        private List<FirewallRuleTO> deleteRules;
        private List<FirewallRuleTO> newRules;

        public List<FirewallRuleTO> getDeleteRules() {
            return deleteRules;
        }

        public void setDeleteRules(List<FirewallRuleTO> deleteRules) {
            this.deleteRules = deleteRules;
        }

        public List<FirewallRuleTO> getNewRules() {
            return newRules;
        }

        public void setNewRules(List<FirewallRuleTO> newRules) {
            this.newRules = newRules;
        }
    }

    public static class ApplyRuleSetChangesRsp extends AgentResponse {
    }

    /**
     * /fw/delete/firewall: clears the firewall from the listed nics.
     */
    public static class DeleteFirewallCmd extends NicInfosCmd {
    }

    public static class DeleteFirewallRsp extends AgentResponse {
    }
}
