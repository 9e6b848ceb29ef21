/*
 * Internal request to put one rule, by uuid, on a VPC's virtual router for a given rule set
 * attachment.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;

public class CreateFirewallRuleOnVRouterMsg extends NeedReplyMessage implements VpcFirewallRuleSetMessage {
    private VpcFirewallRuleSetL3RefVO refVO;
    private String vpcUuid;
    private String ruleUuid;

    /**
     * Taken from refVO, so the ref must be set first or this call throws NullPointerException.
     */
    @Override
    public String getRuleSetUuid() {
        return refVO.getRuleSetUuid();
    }

    public VpcFirewallRuleSetL3RefVO getRefVO() {
        return refVO;
    }

    public void setRefVO(VpcFirewallRuleSetL3RefVO refVO) {
        this.refVO = refVO;
    }

    public String getRuleUuid() {
        return ruleUuid;
    }

    public void setRuleUuid(String ruleUuid) {
        this.ruleUuid = ruleUuid;
    }

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }
}
