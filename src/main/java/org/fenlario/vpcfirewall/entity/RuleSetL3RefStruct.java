package org.fenlario.vpcfirewall.entity;

/**
 * Names a rule set on one direction of an L3 network. It carries no MAC, so each router of an HA
 * pair finds its own nic on that L3.
 */
public class RuleSetL3RefStruct {
    private String ruleSetUuid;
    private String l3Uuid;
    /**
     * A PacketsForwardType name.
     */
    private String forward;

    public String getRuleSetUuid() {
        return ruleSetUuid;
    }

    public void setRuleSetUuid(String ruleSetUuid) {
        this.ruleSetUuid = ruleSetUuid;
    }

    public String getL3Uuid() {
        return l3Uuid;
    }

    public void setL3Uuid(String l3Uuid) {
        this.l3Uuid = l3Uuid;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }
}
