/*
 * Validates VPC firewall API messages before they are dispatched, then picks the service that will
 * handle them. intercept chooses a validator by message type. Each validator reads firewall, rule
 * set, rule and template records through Q queries and throws ApiMessageInterceptionException at
 * the first broken rule, which stops the message. Some validators also write into the message,
 * such as the master router uuid or the stored rule set uuid, before setServiceId routes it by
 * firewall or rule set uuid. The string checkers for IP lists, port lists, protocols and
 * connection states serve both the single-rule validators and the config-file path, which parses
 * JSON rules, checks them as a batch and submits one create-rule message per rule.
 */
package org.fenlario.vpcfirewall;

import com.google.common.collect.ContiguousSet;
import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.Sets;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.identity.IdentityByPassCheck;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.vpc.VpcRouterVmVO;
import org.fenlario.portal.apimediator.ApiMediator;
import org.fenlario.utils.IpRangeSet;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.NetworkUtils;
import org.fenlario.vpc.ha.VpcHaGroupOperator;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Msg;
import org.fenlario.vpcfirewall.api.APIChangeFirewallRuleStateMsg;
import org.fenlario.vpcfirewall.api.APICheckFirewallRuleConfigFileMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleFromConfigFileMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleTemplateMsg;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APIDetachFirewallRuleSetFromL3Msg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleTemplateMsg;
import org.fenlario.vpcfirewall.api.VpcFirewallMessage;
import org.fenlario.vpcfirewall.api.VpcFirewallRuleSetMessage;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.IcmpNameType;
import org.fenlario.vpcfirewall.entity.IpSetType;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.TcpFlagType;
import org.fenlario.vpcfirewall.entity.VpcFirewallConstant;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

/**
 * Holds no state beyond injected collaborators and constants; each intercept call works only on
 * the message passed in and on database reads.
 */
public class VpcFirewallApiInterceptor implements ApiMessageInterceptor {
    private static final CLogger logger = Utils.getLogger(VpcFirewallApiInterceptor.class);
    /**
     * Used only by setServiceId to turn a firewall or rule set uuid into the message's target
     * service.
     */
    @Autowired
    private CloudBus bus;

    /**
     * Used only when creating a firewall, to list firewall services already present on a router.
     */
    @Autowired
    private VpcFirewallConfigProxy fcp;

    @Autowired
    private DatabaseFacade dbf;

    /**
     * The config-file validators hand each generated create-rule message to this mediator's
     * processor.
     */
    @Autowired
    private ApiMediator apiMediator;

    /**
     * Weight limit for one port list in validateRulePort, where a single port counts one and a
     * range counts two. "1,2,3-4,5-6,7-8,9-10" weighs 1+1+2+2+2+2 = 10 and is allowed; one more
     * single port makes 11 and is refused.
     */
    private static final Integer MAX_PORT_MIX_COUNT = 10;
    /**
     * Inclusive upper bound for validateRuleInRange; together with MIN_PORT_NUMBER, 0 and 65536
     * fall outside.
     */
    private static final Integer MAX_PORT_NUMBER = 65535;
    private static final Integer MIN_PORT_NUMBER = 1;
    /**
     * Number of the one default rule whose state may still be changed; see validateRuleNumber.
     */
    private static final Integer NEW_STATE_ACCEPT_RULE_NUMBER = 9999;
    /**
     * Separates the two ends of a port range in validateRulePort; the IP range check splits on a
     * literal "-" of its own.
     */
    private static final String SPLIT = "-";
    /**
     * Comma separator used to split IP lists, port lists and connection-state lists.
     */
    private static final String IP_SPLIT = ",";

    /**
     * The firewall interface is tested first, so a message that implements both interfaces is
     * routed by its firewall uuid. Both branches use the "vpcFirewall" service name. A message
     * implementing neither interface gets no target service set here.
     */
    private void setServiceId(APIMessage msg) {
        if (msg instanceof VpcFirewallMessage) {
            VpcFirewallMessage vmsg = (VpcFirewallMessage) msg;
            bus.makeTargetServiceIdByResourceUuid(msg, "vpcFirewall", vmsg.getVpcFirewallUuid());
        } else if (msg instanceof VpcFirewallRuleSetMessage) {
            VpcFirewallRuleSetMessage vmsg = (VpcFirewallRuleSetMessage) msg;
            bus.makeTargetServiceIdByResourceUuid(msg, "vpcFirewall", vmsg.getRuleSetUuid());
        }
    }

    /**
     * Inclusive start and end of one port range in validateRulePort. It defines no equals or
     * hashCode, so a HashSet of these keeps every instance, and overlaps are found by scanning the
     * set, not by lookup.
     */
    static class PortRange {
        private int start;
        private int end;

        public PortRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

    }

    /**
     * At most one validator runs, chosen by the first instanceof that matches; message types not
     * listed skip validation but are still routed. A thrown ApiMessageInterceptionException ends
     * interception before routing. setServiceId runs last so it sees the message in its final
     * form, after any validator has rewritten fields.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APICreateVpcFirewallMsg) {
            validate((APICreateVpcFirewallMsg) msg);
        } else if (msg instanceof APIDeleteFirewallRuleSetMsg) {
            validate((APIDeleteFirewallRuleSetMsg) msg);
        } else if (msg instanceof APIDeleteFirewallRuleMsg) {
            validate((APIDeleteFirewallRuleMsg) msg);
        } else if (msg instanceof APIDetachFirewallRuleSetFromL3Msg) {
            validate((APIDetachFirewallRuleSetFromL3Msg) msg);
        } else if (msg instanceof APIUpdateFirewallRuleMsg) {
            validate((APIUpdateFirewallRuleMsg) msg);
        } else if (msg instanceof APICreateFirewallRuleMsg) {
            validate((APICreateFirewallRuleMsg) msg);
        } else if (msg instanceof APIAttachFirewallRuleSetToL3Msg) {
            validate((APIAttachFirewallRuleSetToL3Msg) msg);
        } else if (msg instanceof APIChangeFirewallRuleStateMsg) {
            validate((APIChangeFirewallRuleStateMsg) msg);
        } else if (msg instanceof APIUpdateFirewallRuleSetMsg) {
            validate((APIUpdateFirewallRuleSetMsg) msg);
        } else if (msg instanceof APICreateFirewallIpSetTemplateMsg) {
            validate((APICreateFirewallIpSetTemplateMsg) msg);
        } else if (msg instanceof APIUpdateFirewallIpSetTemplateMsg) {
            validate((APIUpdateFirewallIpSetTemplateMsg) msg);
        } else if (msg instanceof APICreateFirewallRuleTemplateMsg) {
            validate((APICreateFirewallRuleTemplateMsg) msg);
        } else if (msg instanceof APICreateFirewallRuleFromConfigFileMsg) {
            validate((APICreateFirewallRuleFromConfigFileMsg) msg);
        } else if (msg instanceof APICheckFirewallRuleConfigFileMsg) {
            validate((APICheckFirewallRuleConfigFileMsg) msg);
        } else if (msg instanceof APIUpdateFirewallRuleTemplateMsg) {
            validate((APIUpdateFirewallRuleTemplateMsg) msg);
        }

        setServiceId(msg);
        return msg;
    }

    /**
     * Only the default flag is checked: a non-default rule set passes with no further checks here.
     */
    private void validate(APIDetachFirewallRuleSetFromL3Msg msg) {
        if (isDefaultRuleSet(msg.getRuleSetUuid())) {
            throw new ApiMessageInterceptionException(Platform.argerr("can not detach system default ruleSet"));
        }
    }

    /**
     * Reads just the isDefault column of the rule set with this uuid.
     */
    private boolean isDefaultRuleSet(String ruleSetUuid) {
        return Q.New(VpcFirewallRuleSetVO.class).select(VpcFirewallRuleSetVO_.isDefault).eq(ResourceVO_.uuid, ruleSetUuid).findValue();
    }

    /**
     * An empty or null actionType means no action change is requested, so any rule set passes. A
     * non-empty one is accepted only for the default rule set.
     */
    private void validate(APIUpdateFirewallRuleSetMsg msg) {
        if (!StringUtils.isNotEmpty(msg.getActionType())) {
            // do nothing
        } else {
            if (!isDefaultRuleSet(msg.getUuid())) {
                throw new ApiMessageInterceptionException(Platform.argerr("only system ruleSet can change action type"));
            }
        }
    }

    /**
     * Both checks must pass: no L3 attachment rows may remain for the set, and it must not be the
     * default set. The attachment check runs first, so an attached default set reports the
     * attachment error.
     */
    private void validate(APIDeleteFirewallRuleSetMsg msg) {
        if (Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, msg.getUuid()).isExists()) {
            throw new ApiMessageInterceptionException(Platform.argerr("can not delete ruleSet[%s] because it still attached to nic", msg.getUuid()));
        }

        if (isDefaultRuleSet(msg.getUuid())) {
            throw new ApiMessageInterceptionException(Platform.argerr("can not delete system default ruleSet"));
        }
    }

    /**
     * Default rules are refused first. Only then is the rule loaded, and its stored rule set uuid
     * replaces whatever rule set uuid the message carried.
     */
    private void validate(APIDeleteFirewallRuleMsg msg) {
        if (isDefaultRule(msg.getUuid())) {
            throw new ApiMessageInterceptionException(Platform.argerr("can not delete system default rule"));
        }

        VpcFirewallRuleVO vo = Q.New(VpcFirewallRuleVO.class).eq(ResourceVO_.uuid, msg.getUuid()).find();
        msg.setRuleSetUuid(vo.getRuleSetUuid());
    }

    /**
     * Resolves the master router of the HA group containing this router; a null result becomes an
     * argument error.
     */
    private String getHaMasterVRouterUuid(String vRouteUuid) {
        String masterUuid = VpcHaGroupOperator.getMasterUuidByVirtualRouterUuid(vRouteUuid);
        if (masterUuid == null) {
            throw new ApiMessageInterceptionException(Platform.argerr("the router [uuid:%s] does not has a master router", vRouteUuid));
        }

        return masterUuid;
    }

    /**
     * For an HA router the message is redirected to the group's master, so the firewall is created
     * on the master and the duplicate check below runs against it. When the given router is
     * already the master, the uuid is left as it is.
     */
    private void validate(APICreateVpcFirewallMsg msg) {
        VpcRouterVmVO vo = Q.New(VpcRouterVmVO.class).eq(ResourceVO_.uuid, msg.getVpcUuid()).find();
        if (vo.isHaEnabled()) {
            String masterUuid = getHaMasterVRouterUuid(msg.getVpcUuid());
            if (!masterUuid.equals(msg.getVpcUuid())) {
                msg.setVpcUuid(masterUuid);
            }
        }

        // Any existing VpcFirewallVO service on the possibly rewritten router fails the request,
        // so this check allows one firewall per router.
        List<String> firewallUuids = fcp.getServiceUuidsByRouterUuid(msg.getVpcUuid(), VpcFirewallVO.class.getSimpleName());
        if (CollectionUtils.isNotEmpty(firewallUuids)) {
            throw new ApiMessageInterceptionException(Platform.argerr("the VPC Router[uuid:%s] already has a firewall.", msg.getVpcUuid()));
        }
    }

    /**
     * Same field checks as creating a template, without the name uniqueness check. Each field is
     * checked only when non-empty, so an update touching one field validates just that field.
     */
    private void validate(APIUpdateFirewallRuleTemplateMsg msg) {
        if (StringUtils.isNotEmpty(msg.getSourceIp())) {
            validateIp(msg.getSourceIp());
        }

        if (StringUtils.isNotEmpty(msg.getDestIp())) {
            validateIp(msg.getDestIp());
        }

        if (StringUtils.isNotEmpty(msg.getDestPort())) {
            validatePort(msg.getDestPort());
        }

        if (StringUtils.isNotEmpty(msg.getSourcePort())) {
            validatePort(msg.getSourcePort());
        }

        if (StringUtils.isNotEmpty(msg.getProtocol())) {
            validateProtocol(msg.getProtocol());
        }

        if (StringUtils.isNotEmpty(msg.getAllowStates())) {
            validateAllowStates(msg.getAllowStates());
        }

        // Ports need a port-capable protocol in the same message. destPort "80" with protocol
        // "icmp" fails, and destPort "80" with no protocol also fails, because the empty-protocol
        // test short-circuits before isAllowPortProtocol is called.
        if ((StringUtils.isNotEmpty(msg.getDestPort()) || StringUtils.isNotEmpty(msg.getSourcePort())) &&
                (StringUtils.isEmpty(msg.getProtocol()) || !isAllowPortProtocol(msg.getProtocol()))
        ) {
            throw new ApiMessageInterceptionException(Platform.argerr("only tcp or udp protocol can use port"));
        }

        // Here only the presence of a tcp flag or icmp type name is matched against the protocol;
        // their values are not parsed. equalsIgnoreCase on a null protocol is false, so either
        // field sent without a protocol is refused.
        if (StringUtils.isNotEmpty(msg.getTcpFlag()) && !ProtocolType.TCP.toString().equalsIgnoreCase(msg.getProtocol())) {
            throw new ApiMessageInterceptionException(Platform.argerr("only tcp protocol can use tcp flag"));
        }
        if (StringUtils.isNotEmpty(msg.getIcmpTypeName()) && !ProtocolType.ICMP.toString().equalsIgnoreCase(msg.getProtocol())) {
            throw new ApiMessageInterceptionException(Platform.argerr("only icmp protocol can use icmp type"));
        }
    }

    /**
     * Template names must be unique across all rule templates; the lookup compares the exact name.
     */
    private void validate(APICreateFirewallRuleTemplateMsg msg) {
        boolean exist = Q.New(VpcFirewallRuleTemplateVO.class).eq(VpcFirewallRuleTemplateVO_.name, msg.getName())
                .isExists();
        if (exist) {
            throw new ApiMessageInterceptionException(Platform.argerr("already has a rule template with name %s"
                    , msg.getName(), msg.getRuleNumber()));
        }

        if (StringUtils.isNotEmpty(msg.getSourceIp())) {
            validateIp(msg.getSourceIp());
        }

        if (StringUtils.isNotEmpty(msg.getDestIp())) {
            validateIp(msg.getDestIp());
        }

        if (StringUtils.isNotEmpty(msg.getDestPort())) {
            validatePort(msg.getDestPort());
        }

        if (StringUtils.isNotEmpty(msg.getSourcePort())) {
            validatePort(msg.getSourcePort());
        }

        if (StringUtils.isNotEmpty(msg.getProtocol())) {
            validateProtocol(msg.getProtocol());
        }

        if (StringUtils.isNotEmpty(msg.getAllowStates())) {
            validateAllowStates(msg.getAllowStates());
        }

        // Same protocol compatibility rules as the template update: ports need a port-capable
        // protocol, tcp flags need TCP and icmp names need ICMP.
        if ((StringUtils.isNotEmpty(msg.getDestPort()) || StringUtils.isNotEmpty(msg.getSourcePort())) &&
                (StringUtils.isEmpty(msg.getProtocol()) || !isAllowPortProtocol(msg.getProtocol()))
        ) {
            throw new ApiMessageInterceptionException(Platform.argerr("only tcp or udp protocol can use port"));
        }

        if (StringUtils.isNotEmpty(msg.getTcpFlag()) && !ProtocolType.TCP.toString().equalsIgnoreCase(msg.getProtocol())) {
            throw new ApiMessageInterceptionException(Platform.argerr("only tcp protocol can use tcp flag"));
        }
        if (StringUtils.isNotEmpty(msg.getIcmpTypeName()) && !ProtocolType.ICMP.toString().equalsIgnoreCase(msg.getProtocol())) {
            throw new ApiMessageInterceptionException(Platform.argerr("only icmp protocol can use icmp type"));
        }
    }
    private void validate(APIUpdateFirewallIpSetTemplateMsg msg) {
        // without a type there is nothing to validate
        if (msg.getType() == null) {
            return;
        } else {
            // The template type decides how both values are read: ip templates go through the IP
            // list checker and port templates through the port list checker. Values of any other
            // type are not checked here, and empty values are skipped.
            if (msg.getType().equals(IpSetType.ip)) {
                if (StringUtils.isNotEmpty(msg.getSourceValue())) {
                    validateIp(msg.getSourceValue());
                }

                if (StringUtils.isNotEmpty(msg.getDestValue())) {
                    validateIp(msg.getDestValue());
                }
            }
            if (msg.getType().equals(IpSetType.port)) {
                if (StringUtils.isNotEmpty(msg.getSourceValue())) {
                    validatePort(msg.getSourceValue());
                }

                if (StringUtils.isNotEmpty(msg.getDestValue())) {
                    validatePort(msg.getDestValue());
                }
            }
        }
    }


    /**
     * Same per-type value checks as the update variant; empty source or destination values are
     * skipped.
     */
    private void validate(APICreateFirewallIpSetTemplateMsg msg) {
        if (msg.getType().equals(IpSetType.ip)) {
            if (StringUtils.isNotEmpty(msg.getSourceValue())) {
                validateIp(msg.getSourceValue());
            }

            if (StringUtils.isNotEmpty(msg.getDestValue())) {
                validateIp(msg.getDestValue());
            }
        }
        if (msg.getType().equals(IpSetType.port)) {
            if (StringUtils.isNotEmpty(msg.getSourceValue())) {
                validatePort(msg.getSourceValue());
            }

            if (StringUtils.isNotEmpty(msg.getDestValue())) {
                validatePort(msg.getDestValue());
            }
        }
    }

    private void validate(APIUpdateFirewallRuleMsg msg) {
        // Rule numbers must be unique among the non-expired rules of the message's rule set. The
        // rule being updated is excluded, so keeping its own number passes, and expired rules
        // never block reuse of a number.
        boolean exist = Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleNumber, msg.getRuleNumber())
            .eq(VpcFirewallRuleVO_.ruleSetUuid, msg.getRuleSetUuid())
            .notEq(ResourceVO_.uuid, msg.getUuid())
            .eq(VpcFirewallRuleVO_.expired, false)
        .isExists();
        if (exist) {
            throw new ApiMessageInterceptionException(Platform.argerr("the ruleSet[%s] already has a rule with rule number %s."
                    ,msg.getRuleSetUuid() ,msg.getRuleNumber()));
        }

        // Runs after the number check, so a default rule with a clashing number reports the clash
        // first.
        if (isDefaultRule(msg.getUuid())) {
            throw new ApiMessageInterceptionException(Platform.argerr("can not update default rule[%s]", msg.getUuid()));
        }

        if (StringUtils.isNotEmpty(msg.getSourceIp())) {
            validateIp(msg.getSourceIp());
        }

        if (StringUtils.isNotEmpty(msg.getDestIp())) {
            validateIp(msg.getDestIp());
        }

        if (StringUtils.isNotEmpty(msg.getDestPort())) {
            validatePort(msg.getDestPort());
        }

        if (StringUtils.isNotEmpty(msg.getSourcePort())) {
            validatePort(msg.getSourcePort());
        }

        if (StringUtils.isNotEmpty(msg.getProtocol())) {
            validateProtocol(msg.getProtocol());
        }

        if (StringUtils.isNotEmpty(msg.getAllowStates())) {
            validateAllowStates(msg.getAllowStates());
        }

        if ((StringUtils.isNotEmpty(msg.getDestPort()) || StringUtils.isNotEmpty(msg.getSourcePort())) &&
                (StringUtils.isEmpty(msg.getProtocol()) || !isAllowPortProtocol(msg.getProtocol()))
        ) {
            throw new ApiMessageInterceptionException(Platform.argerr("only tcp or udp protocol can use port"));
        }

        if (StringUtils.isNotEmpty(msg.getTcpFlag()) && !ProtocolType.TCP.toString().equalsIgnoreCase(msg.getProtocol())) {
            throw new ApiMessageInterceptionException(Platform.argerr("only tcp protocol can use tcp flag"));
        }
        if (StringUtils.isNotEmpty(msg.getIcmpTypeName()) && !ProtocolType.ICMP.toString().equalsIgnoreCase(msg.getProtocol())) {
            throw new ApiMessageInterceptionException(Platform.argerr("only icmp protocol can use icmp type"));
        }
    }

    /**
     * Reads just the isDefault column for the rule uuid.
     */
    private Boolean isDefaultRule(String ruleUuid) {
        return Q.New(VpcFirewallRuleVO.class).select(VpcFirewallRuleVO_.isDefault).eq(ResourceVO_.uuid, ruleUuid).findValue();
    }

    /**
     * True for every non-default rule. A default rule qualifies only if its number is
     * NEW_STATE_ACCEPT_RULE_NUMBER, so among default rules only that one can have its state
     * changed.
     */
    private Boolean validateRuleNumber(String ruleUuid) {
        VpcFirewallRuleVO vo = Q.New(VpcFirewallRuleVO.class).eq(ResourceVO_.uuid, ruleUuid).find();
        if (!vo.isDefault()) {
            return true;
        }

        // the rule is default, only support the state rule
        if (vo.getRuleNumber() == NEW_STATE_ACCEPT_RULE_NUMBER) {
            return true;
        }

        return false;
    }

    private void validate(APIChangeFirewallRuleStateMsg msg) {
        if (!validateRuleNumber(msg.getUuid())) {
            throw new ApiMessageInterceptionException(Platform.argerr("the rule [%s] number is invalid", msg.getUuid()));
        }
        // Once the rule passes, it is loaded again and its stored rule set uuid overwrites the one
        // on the message.
        VpcFirewallRuleVO vo = Q.New(VpcFirewallRuleVO.class).eq(ResourceVO_.uuid, msg.getUuid()).find();
        msg.setRuleSetUuid(vo.getRuleSetUuid());
    }

    private void validate(APIAttachFirewallRuleSetToL3Msg msg) {
        if (isDefaultRuleSet(msg.getRuleSetUuid())) {
            throw new ApiMessageInterceptionException(Platform.argerr("can not attach the default ruleSet to other nic"));
        }

        // Lists rule sets already attached to the same L3 network, in the same forward direction,
        // on the same firewall. PacketsForwardType.valueOf needs getForward to be an exact
        // constant name, otherwise it throws IllegalArgumentException.
        List<String> ruleSets = Q.New(VpcFirewallRuleSetL3RefVO.class).select(VpcFirewallRuleSetL3RefVO_.ruleSetUuid)
                .eq(VpcFirewallRuleSetL3RefVO_.packetsForwardType, PacketsForwardType.valueOf(msg.getForward()))
                .eq(VpcFirewallRuleSetL3RefVO_.l3NetworkUuid, msg.getL3Uuid())
                .eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, msg.getVpcFirewallUuid())
                .listValues();

        // With no other set attached at this point there is nothing to clash with.
        if (ruleSets.isEmpty()) {
            return;
        }

        if (ruleSets.contains(msg.getRuleSetUuid())) {
            throw new ApiMessageInterceptionException(Platform.argerr("ruleSet[%s] already has a l3[%s]", msg.getRuleSetUuid(), msg.getL3Uuid()));
        }

        // The incoming set joins the attached ones so rule numbers are compared across all of
        // them, counting only applied rules. Set.add returns false for a number already seen. For
        // example, applied numbers [1001, 1002] in an attached set and [1002] in the new set give
        // the duplicates {1002}.
        ruleSets.add(msg.getRuleSetUuid());
        List<Integer> ruleNumbers = Q.New(VpcFirewallRuleVO.class).select(VpcFirewallRuleVO_.ruleNumber).in(VpcFirewallRuleVO_.ruleSetUuid, ruleSets).eq(VpcFirewallRuleVO_.isApplied, true).listValues();
        Set<Integer> set = new HashSet<>();
        Set<Integer> duplicateRuleNumbers = ruleNumbers.stream().filter(n -> !set.add(n)).collect(Collectors.toSet());

        if (duplicateRuleNumbers.isEmpty()) {
            return;
        }
        throw new ApiMessageInterceptionException(Platform.argerr("already has a rule with the number[%s]", duplicateRuleNumbers));
    }

    /**
     * Both ends must be IPv4 literals. Any IllegalArgumentException from validateIpRange is
     * reported as false instead of propagating.
     */
    private boolean validateRuleIp(String startIp, String endIp) {
        if (!NetworkUtils.isIpv4Address(startIp) || !NetworkUtils.isIpv4Address(endIp)) {
            return false;
        }
        try {
            NetworkUtils.validateIpRange(startIp, endIp);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Inclusive bounds: 1 and 65535 pass, 0 and 65536 fail.
     */
    private boolean validateRuleInRange(Integer port) {
        if (port >= MIN_PORT_NUMBER && port <= MAX_PORT_NUMBER) {
            return true;
        }
        return false;
    }
    /**
     * Returns null for a valid list, otherwise the text of the first error found. Each entry must
     * be one port or a lo-hi range with lo below hi, all inside 1..65535, and no entry may overlap
     * an earlier one. The single-message validators turn a returned text into an exception.
     */
    private String validateRulePort(String port){
        /*
          checking port:
          Multiport include single port and port range, split with ","
          For example: "22,33,55-77,70"
        */

        try {
            String[] ports = port.split(IP_SPLIT);
            // The weight comes from the raw entries before any parsing, so an over-long list is
            // refused even if its entries are malformed. "22,33,55-77,80" weighs 1+1+2+1 = 5.
            int counts = Arrays.stream(ports).mapToInt(v -> {
                if (v.contains(SPLIT)) {
                    return 2;
                }
                return 1;
            }).sum();

            //show the mixed ports can not greater than 10, each range counts as two
            if (counts > MAX_PORT_MIX_COUNT) {
                return String.format("invalid port, the number of mixed ports can not greater than %s, each range counts as two", MAX_PORT_MIX_COUNT);
            }

            Set<PortRange> rangeSet = Sets.newHashSet();
            Set<Integer> portSet = Sets.newHashSet();
            // Entries are checked in order against everything accepted before them. Tracing
            // "22,33,55-77,80": 22 and 33 go into portSet; 55-77 meets no stored range and no
            // stored port inside [55,77], so it is stored; 80 lies in no stored range and is not a
            // stored port, so the method returns null.
            for (String s : ports) {
                String[] p = s.split(SPLIT);
                if (p.length == 2) {
                    Integer minPort = Integer.parseInt(p[0]);
                    Integer maxPort = Integer.parseInt(p[1]);
                    // A range needs lo strictly below hi, so "80-80" is refused, as is an end
                    // outside 1..65535.
                    if (!validateRuleInRange(minPort) || !validateRuleInRange(maxPort) || minPort >= maxPort) {
                        return String.format("invalid port format, the port format only supports port/portRange, but find %s", port);
                    }
                    PortRange pr = new PortRange(minPort, maxPort);
                    // Two ranges overlap when each starts no later than the other ends: 55-77 and
                    // 70-90 clash, and so do 55-77 and 77-80.
                    Optional<PortRange> duplicatePortRange = rangeSet.stream().filter(v -> (v.getStart() <= pr.getEnd() && v.getEnd() >= pr.getStart())).findAny();
                    // A new range also clashes with a single port stored earlier inside it, so
                    // "60,55-77" is refused.
                    Optional<Integer> duplicatePort = portSet.stream().filter(v -> (v <= pr.getEnd() && v >= pr.getStart())).findAny();
                    if (duplicatePortRange.isPresent()) {
                        return String.format("invalid port, a overlapped port range is found: %s-%s, %s-%s", pr.getStart(), pr.getEnd(), duplicatePortRange.get().getStart(), duplicatePortRange.get().getEnd());
                    }
                    if (duplicatePort.isPresent()) {
                        return String.format("invalid port range, the port range %s-%s already contains port %s", pr.getStart(), pr.getEnd(), duplicatePort.get());
                    }
                    rangeSet.add(pr);
                } else if (p.length == 1) {
                    Integer singlePort = Integer.parseInt(p[0]);
                    if (!validateRuleInRange(singlePort)) {
                        return String.format("invalid port format, the port format only supports port/portRange, but find %s", port);
                    }
                    // A single port clashes with a stored range that contains it or with an equal
                    // stored port: after 55-77, "60" is refused, and "22,22" is refused as a
                    // duplicate.
                    Optional<PortRange> duplicatePortRange = rangeSet.stream().filter(v -> (singlePort <= v.getEnd() && singlePort >= v.getStart())).findAny();
                    Optional<Integer> duplicatePort = portSet.stream().filter(v -> (v.equals(singlePort))).findAny();
                    if (duplicatePortRange.isPresent()) {
                        return String.format("invalid port range, the port range %s-%s already contains port %s", duplicatePortRange.get().getStart(), duplicatePortRange.get().getEnd(), singlePort);
                    }
                    if (duplicatePort.isPresent()) {
                        return String.format("invalid port, find duplicate port %s", singlePort);
                    }

                    portSet.add(singlePort);

                } else {
                    // An entry with three or more parts, such as "1-2-3", is refused.
                    return String.format("invalid port format, the port format only supports port/portRange, but find %s", port);
                }
            }
        } catch (NumberFormatException e) {
            return e.getMessage();
        }
        return null;
    }
    private String validateNetworkPrefixLength(String ips) {
        String[] ipcount = ips.split(IP_SPLIT);
        boolean isValidIp = true;
        for (String ip:ipcount) {
            if (NetworkUtils.isCidr(ip)) {
                String prefixLength = ip.split("\\/")[1];
                if (!prefixLength.equals("24")) {
                    isValidIp = false;
                }
            } else if (ip.contains("-")) {
                String startIp = ip.split("-")[0];
                String endIp = ip.split("-")[1];
                if (!startIp.substring(0,startIp.lastIndexOf('.')).equals(endIp.substring(0, endIp.lastIndexOf('.')))) {
                    isValidIp = false;
                }
            }
            if (!isValidIp) {
                return String.format("invalid Ip, for multiple ips, subnet mask for ipRange must be 255.255.255.0, but find %s. The correct example: 192.168.1.0/24,10.0.1.1-10.0.1.254",ip);
            }
        }
        return null;
    }
    /**
     * Throwing wrapper around validateIpWithReturnErrorInfo for the single-message validators.
     */
    private void validateIp(String ips) {
        String errorInfo = validateIpWithReturnErrorInfo(ips);
        if (errorInfo != null) {
            throw new ApiMessageInterceptionException(Platform.argerr(errorInfo));
        }
    }

    /**
     * Returns null when valid, otherwise the first error text. Multi-entry lists first get the /24
     * rule and the entry cap; then every input, single or multiple, gets the range checks.
     * IllegalArgumentException or IndexOutOfBoundsException from parsing becomes an "invalid rule
     * expression" message.
     */
    private String validateIpWithReturnErrorInfo(String ips) {
        try {
            if (ips.contains(IP_SPLIT)) {
                String errorInfo = validateNetworkPrefixLength(ips);
                if (errorInfo != null) {
                    return errorInfo;
                }
                String[] ipCount = ips.split(IP_SPLIT);
                // The cap counts comma-separated entries, not addresses, so a whole /24 counts as
                // one.
                if (ipCount.length > VpcFirewallConstant.MAX_IP_COUNT_PER_IPSET_TEMPLATE) {
                    return String.format("invalid ips, ip number of ips[%s] is more than %d.", ips, VpcFirewallConstant.MAX_IP_COUNT_PER_IPSET_TEMPLATE);
                }
            }

            RangeSet<Long> ipRanges = IpRangeSet.listAllRanges(ips);
            // check duplicate ips
            String[] ipcount = ips.split(IP_SPLIT);
            if ((ipRanges.asRanges().size()) < (ipcount.length)) {
                return String.format("invalid ips, duplicate/overlap ip in %s", ips);
            }
            // examine if there is overlap between the ip or not
            for (Range<Long> range : ipRanges.asRanges()) {
                // ContiguousSet gives the closed form of the range over longs, so lowerEndpoint
                // and upperEndpoint are the first and last address included, whatever bound types
                // the range set used.
                Range<Long> frange = ContiguousSet.create(range, DiscreteDomain.longs()).range();
                String startIp = NetworkUtils.longToIpv4String(frange.lowerEndpoint());
                String endIp = NetworkUtils.longToIpv4String(frange.upperEndpoint());
                // Each range's ends are turned back into dotted strings and checked again as IPv4
                // addresses forming a valid range.
                if (!validateRuleIp(startIp, endIp)) {
                    return String.format("invalid ip format, ip format only supports ipv4/iprange/cidr, but find %s", ips);
                }
                // Each range is compared with every other range in the set. The range equal to the
                // closed form is skipped, so a range is not tested against itself.
                for (Range<Long> r : ipRanges.asRanges()) {
                    if (frange.equals(r)) {
                        continue;
                    }
                    if (NetworkUtils.isIpv4RangeOverlap(startIp, endIp, NetworkUtils.longToIpv4String(r.lowerEndpoint()), NetworkUtils.longToIpv4String(r.upperEndpoint()))) {
                        return String.format("invalid  ipRanges, overlap ip range[start ip:%s, end ip: %s and start ip:%s, end ip: %s] already exists", startIp, endIp, NetworkUtils.longToIpv4String(r.lowerEndpoint()), NetworkUtils.longToIpv4String((r.upperEndpoint())));
                    }
                }
            }

        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return String.format("invalid rule expression, the detail: %s", e.getMessage());
        }

        return null;
    }

    /**
     * Throwing wrapper around validateRulePort for the single-message validators.
     */
    private void validatePort(String port) {
        String errorInfo = validateRulePort(port);
        if (errorInfo != null) {
            throw new ApiMessageInterceptionException(Platform.argerr(errorInfo));
        }
    }
    private void validateProtocol(String protocol) {
        String errorInfo = validateProtocolWithReturnErrorInfo(protocol);
        if (errorInfo != null) {
            throw new ApiMessageInterceptionException(Platform.argerr(errorInfo));
        }
    }

    /**
     * Hyphens become underscores and the name is upper-cased before the enum lookup, so "tcp-udp"
     * is looked up as TCP_UDP. The error text shows the value after hyphen replacement but before
     * upper-casing.
     */
    private String validateProtocolWithReturnErrorInfo(String protocol) {
        try {
            protocol = protocol.replace("-","_");
            ProtocolType.valueOf(protocol.toUpperCase());
        } catch (IllegalArgumentException e) {
            return String.format("invalid  protocol type %s", protocol);
        }

        return null;
    }

    /**
     * Throwing wrapper around validateAllowStatesWithReturnErrorInfo.
     */
    private void validateAllowStates(String states) {
        String errorInfo = validateAllowStatesWithReturnErrorInfo(states);
        if (errorInfo != null) {
            throw new ApiMessageInterceptionException(Platform.argerr(errorInfo));
        }
    }

    /**
     * Each comma-separated state must match one of the four lowercase names exactly, so "NEW" or "
     * new" fail. Duplicates are checked only after every name passes: "new,new" gets through the
     * loop, then its list of two shrinks to a set of one and is refused.
     */
    private String validateAllowStatesWithReturnErrorInfo(String states) {
        List<String> allowStates = Arrays.asList("new", "established", "invalid", "related");
        List<String> list = new ArrayList<>();
        for (String state : states.split(IP_SPLIT)) {
            list.add(state);
            if (!allowStates.contains(state)) {
                return String.format("invalid  protocol state %s, the protocol state only support %s", state, allowStates);
            }
        }

        if (list.size() != new HashSet<String>(list).size()) {
            return String.format("invalid protocol state, the protocol include repeated state");
        }
        return null;
    }

    /**
     * Each flag must be an exact TcpFlagType constant name; unlike protocols, it is not normalised
     * before valueOf. Repeated flags are refused after every flag is known.
     */
    private String validateTcpFlagsWithReturnErrorInfo(String tcpFlags) {
        List<String> list = new ArrayList<>();
        for (String tcpFLag : tcpFlags.split(",")) {
            list.add(tcpFLag);
            try {
                TcpFlagType.valueOf(tcpFLag);
            } catch (IllegalArgumentException e) {
                return String.format("invalid  tcp flag state %s, the tcp flag only support %s", tcpFLag, Arrays.toString(TcpFlagType.values()));
            }
        }

        if (list.size() != new HashSet<String>(list).size()) {
            return String.format("invalid tcp flag state , the tcp flag include repeated state");
        }
        return null;
    }
    private String validateStateWithReturnErrorInfo(String state) {
        try {
            FirewallRuleState.valueOf(state);
        } catch (IllegalArgumentException e) {
            return String.format("invalid state %s, the rule state only support %s", state, Arrays.toString(FirewallRuleState.values()));
        }
        return null;
    }

    private String validateActionWithReturnErrorInfo(String action) {
        try {
            ActionType.valueOf(action);
        } catch (IllegalArgumentException e) {
            return String.format("invalid action %s, the rule action only support %s", action, Arrays.toString(ActionType.values()));
        }
        return null;

    }

    /**
     * Same normalisation as protocols: hyphens become underscores and the name is upper-cased
     * before the IcmpNameType lookup. The error text shows the hyphen-replaced value.
     */
    private String validateIcmpNameWithReturnErrorInfo(String icmpTypeName) {
        try {
            icmpTypeName = icmpTypeName.replace("-","_");
            IcmpNameType.valueOf(icmpTypeName.toUpperCase());
        } catch (IllegalArgumentException e) {
            return String.format("invalid icmpTypeName type %s, the icmp name only support %s", icmpTypeName, Arrays.toString(IcmpNameType.values()));
        }
        return null;
    }

    /**
     * Only TCP, UDP and TCP_UDP may carry ports. As in the protocol validator, hyphens become
     * underscores and the name is upper-cased. A name with no matching constant throws
     * IllegalArgumentException rather than returning false.
     */
    private boolean isAllowPortProtocol(String protocol) {
        ProtocolType type = ProtocolType.fromApiName(protocol);
        if (type != ProtocolType.TCP && type != ProtocolType.UDP && type != ProtocolType.TCP_UDP)
        {
            return false;
        }

        return true;
    }

    private boolean appendError(int ruleNumber, StringBuilder builder, String errorInfo) {
        if (StringUtils.isBlank(errorInfo)) {
            return false;
        }

        builder.append(String.format("the firewall rule(rule number[%s]) has syntax error with exception info[%s]\n", ruleNumber, errorInfo));
        return true;
    }

    /**
     * Checks run in order and the first failure throws: rule number unique among the non-expired
     * rules of the set, then IP lists, port lists, protocol name and states, then protocol
     * compatibility of ports, tcp flags and icmp type names. Error texts here carry the rule
     * number.
     */
    private void validate(APICreateFirewallRuleMsg msg) {
        //the rule-number is existed in local rule-set
        boolean exist = Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleNumber, msg.getRuleNumber())
                .eq(VpcFirewallRuleVO_.ruleSetUuid, msg.getRuleSetUuid())
                .eq(VpcFirewallRuleVO_.expired, false)
                .isExists();
        if (exist) {
            throw new ApiMessageInterceptionException(Platform.argerr("the ruleSet[%s] already has a rule with the rule number %s.",
                    msg.getRuleSetUuid(), msg.getRuleNumber()));
        }

        if (StringUtils.isNotEmpty(msg.getSourceIp())) {
            validateIp(msg.getSourceIp());
        }

        if (StringUtils.isNotEmpty(msg.getDestIp())) {
            validateIp(msg.getDestIp());
        }

        if (StringUtils.isNotEmpty(msg.getDestPort())) {
            validatePort(msg.getDestPort());
        }

        if (StringUtils.isNotEmpty(msg.getSourcePort())) {
            validatePort(msg.getSourcePort());
        }

        if (StringUtils.isNotEmpty(msg.getProtocol())) {
            validateProtocol(msg.getProtocol());
        }

        if (StringUtils.isNotEmpty(msg.getAllowStates())) {
            validateAllowStates(msg.getAllowStates());
        }

        if ((StringUtils.isNotEmpty(msg.getDestPort()) || StringUtils.isNotEmpty(msg.getSourcePort())) &&
                (StringUtils.isEmpty(msg.getProtocol()) || !isAllowPortProtocol(msg.getProtocol()))
        ) {
            throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule[%d] only tcp or udp protocol can use port",msg.getRuleNumber()));
        } else {
            if (StringUtils.isNotEmpty(msg.getTcpFlag()) && !ProtocolType.TCP.toString().equalsIgnoreCase(msg.getProtocol())) {
                throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule[%d] only tcp protocol can use tcp flag",msg.getRuleNumber()));
            }
            if (StringUtils.isNotEmpty(msg.getIcmpTypeName()) && !ProtocolType.ICMP.toString().equalsIgnoreCase(msg.getProtocol())) {
                throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule[%d] because only icmp protocol can use icmp type",msg.getRuleNumber()));
            }
        }

        String error = "";
        // Entered when no ports are given or the protocol accepts ports. With a protocol present,
        // the values of tcp flags and icmp type names are parsed as well: flags only under TCP,
        // icmp names only under ICMP. A TCP rule whose flag list names the same flag twice fails
        // on the repeat.
        if (!StringUtils.isNotEmpty(msg.getDestPort()) && !StringUtils.isNotEmpty(msg.getSourcePort())
            || (!StringUtils.isEmpty(msg.getProtocol()) && this.isAllowPortProtocol(msg.getProtocol()))) {
            if (msg.getProtocol() != null) {
                if (StringUtils.isNotEmpty(msg.getTcpFlag()) && !msg.getProtocol().equalsIgnoreCase(ProtocolType.TCP.toString())) {
                    throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule[%d] because only tcp protocol can use tcp flag",msg.getRuleNumber()));
                }
                if (StringUtils.isNotEmpty(msg.getTcpFlag()) && msg.getProtocol().equalsIgnoreCase(ProtocolType.TCP.toString())) {
                    error = this.validateTcpFlagsWithReturnErrorInfo(msg.getTcpFlag());
                    if (error != null) {
                        throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule[%d] because %s",msg.getRuleNumber(),error));
                    }
                }
                if (StringUtils.isNotEmpty(msg.getIcmpTypeName()) && !msg.getProtocol().equalsIgnoreCase(ProtocolType.ICMP.toString()) ) {
                    throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule[%d] because only tcp protocol can use tcp flag",msg.getRuleNumber()));
                }
                if (StringUtils.isNotEmpty(msg.getIcmpTypeName()) && msg.getProtocol().equalsIgnoreCase(ProtocolType.ICMP.toString())) {
                    error = this.validateIcmpNameWithReturnErrorInfo(msg.getIcmpTypeName());
                    if (error != null) {
                        throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule[%d] because %s",msg.getRuleNumber(),error));
                    }
                }
            }
        } else {
            throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule[%d] because only tcp or udp protocol can use port",msg.getRuleNumber()));
        }

    }

    /**
     * Builds a create-rule message from one parsed rule. The rule number must pass
     * VpcFirewallHelper's check, action and state must be set, and source IP, destination IP and
     * description may not exceed 2048 characters; protocol may be absent. The new message takes
     * the parent's session and both identity bypass header entries, so it carries the same session
     * and bypass settings as the import request.
     */
    private APICreateFirewallRuleMsg getAPICreateFirewallRuleMsgFromVO(VpcFirewallRuleVO vo, APIMessage msg) {
        APICreateFirewallRuleMsg rmsg = new APICreateFirewallRuleMsg();
        rmsg.setRuleSetUuid(vo.getRuleSetUuid());

        if (!VpcFirewallHelper.isFirewallRuleNumberVaild(vo.getRuleNumber())) {
            throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule, because ruleNo %d is invalid",vo.getRuleNumber()));
        }
        rmsg.setRuleNumber(vo.getRuleNumber());

        if (vo.getAction() == null) {
            throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule, because there is no action for ruleNo:%d",vo.getRuleNumber()));
        }
        rmsg.setAction(vo.getAction().toString());

        if (vo.getProtocol() != null) {
            rmsg.setProtocol(vo.getProtocol().toString());
        }

        rmsg.setDestPort(vo.getDestPort());
        rmsg.setSourcePort(vo.getSourcePort());

        if (vo.getSourceIp() != null && vo.getSourceIp().length() > 2048) {
            throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule, because source IP length: %s is not valid for ruleNo:%d",vo.getSourceIp(),vo.getRuleNumber()));
        }
        rmsg.setSourceIp(vo.getSourceIp());

        if (vo.getDestIp() != null && vo.getDestIp().length() > 2048) {
            throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule, because destination IP length: %s is not valid for ruleNo:%d",vo.getDestIp(),vo.getRuleNumber()));
        }
        rmsg.setDestIp(vo.getDestIp());

        rmsg.setAllowStates(vo.getAllowStates());
        rmsg.setTcpFlag(vo.getTcpFlag());
        rmsg.setIcmpTypeName(vo.getIcmpTypeName());
        rmsg.setEnableLog(vo.isEnableLog());

        if (vo.getState() == null) {
            throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule, because there is no state for ruleNo:%d",vo.getRuleNumber()));
        }
        rmsg.setState(vo.getState().toString());

        if (vo.getDescription() != null && vo.getDescription().length() > 2048) {
            throw new ApiMessageInterceptionException(Platform.argerr("could not add firewall rule, because description length %s is not valid for ruleNo:%d",vo.getDescription(),vo.getRuleNumber()));
        }
        rmsg.setDescription(vo.getDescription());

        rmsg.setSession(msg.getSession());
        rmsg.putHeaderEntry(IdentityByPassCheck.NoRBACCheck.toString(), msg.getHeaderEntry(IdentityByPassCheck.NoRBACCheck.toString()));
        rmsg.putHeaderEntry(IdentityByPassCheck.NoSessionEvaluation.toString(), msg.getHeaderEntry(IdentityByPassCheck.NoSessionEvaluation.toString()));

        return rmsg;
    }
    
    /**
     * Runs three stages in order: parse the JSON array into rule VOs and store them on the
     * message, run the batch checks over all of them, then submit one create-rule message per VO
     * through the API mediator in file order. Any failure while parsing or converting is reported
     * as a format error, including null or empty ruleInfo, for which Gson returns null.
     */
    private void validate(APICreateFirewallRuleFromConfigFileMsg msg) {
        String ruleInfo = msg.getRuleInfo();
        List<VpcFirewallRuleVO> vpcFirewallRuleVOS;
        try {
            Gson gson = new Gson();
            VpcFirewallRuleInventory[] invs = gson.fromJson(ruleInfo, VpcFirewallRuleInventory[].class);
            vpcFirewallRuleVOS = Arrays.stream(invs).map(inv -> inv.getVpcFirewallRuleVO(inv))
                    .collect(Collectors.toList());
            msg.setVpcFirewallRuleVOS(vpcFirewallRuleVOS);
        } catch(Exception e) {
            throw new ApiMessageInterceptionException(Platform.argerr("the configuration file has format error"));
        }

        String errorInfo = validateFirewallRules(vpcFirewallRuleVOS);
        if (errorInfo != null) {
            throw new ApiMessageInterceptionException(Platform.argerr("the firewall rules in the configuration file have syntax errors: %s", errorInfo));
        }

        // Per-rule checks such as number validity, required action and state, and length limits
        // run while each message is built. A failure on a later rule therefore throws after the
        // earlier rules were already passed to process.
        for (VpcFirewallRuleVO vo: vpcFirewallRuleVOS) {
            APICreateFirewallRuleMsg createRuleMsg = getAPICreateFirewallRuleMsgFromVO(vo, msg);
            apiMediator.getProcesser().process(createRuleMsg);
        }
        
    }
    /**
     * Parses, batch-checks and submits the rules just as the config-file create validator does,
     * and also stores the parsed VOs on this message.
     */
    private void validate(APICheckFirewallRuleConfigFileMsg msg) {
        String ruleInfo = msg.getRuleInfo();
        List<VpcFirewallRuleVO> vpcFirewallRuleVOS;
        try {
            Gson gson = new Gson();
            VpcFirewallRuleInventory[] invs = gson.fromJson(ruleInfo, VpcFirewallRuleInventory[].class);
            vpcFirewallRuleVOS = Arrays.stream(invs).map(inv -> inv.getVpcFirewallRuleVO(inv))
                    .collect(Collectors.toList());
            msg.setVpcFirewallRuleVOS(vpcFirewallRuleVOS);
        } catch(Exception e) {
            throw new ApiMessageInterceptionException(Platform.argerr("the configuration file has format error"));
        }

        String errorInfo = validateFirewallRules(vpcFirewallRuleVOS);
        if (errorInfo != null) {
            throw new ApiMessageInterceptionException(Platform.argerr("the firewall rules in the configuration file have syntax errors: %s", errorInfo));
        }

        for (VpcFirewallRuleVO vo: vpcFirewallRuleVOS) {
            APICreateFirewallRuleMsg createRuleMsg = getAPICreateFirewallRuleMsgFromVO(vo, msg);
            apiMediator.getProcesser().process(createRuleMsg);
        }
    }

    private String validateFirewallRule(VpcFirewallRuleVO ruleVO) {
        StringBuilder errors =  new StringBuilder();
        String error = "";
        List<Integer> existingRuleNumbers = Q.New(VpcFirewallRuleVO.class)
                                .select(VpcFirewallRuleVO_.ruleNumber)
                                .eq(VpcFirewallRuleVO_.ruleSetUuid, ruleVO.getRuleSetUuid())
                                .eq(VpcFirewallRuleVO_.expired, false)
                                .listValues();

        if (existingRuleNumbers.contains(ruleVO.getRuleNumber())) {
            error = String.format("the rule number[%s] is repeated",ruleVO.getRuleNumber());
            appendError(ruleVO.getRuleNumber(), errors, error);
        }
        if (StringUtils.isNotEmpty(ruleVO.getSourceIp())) {
            error = this.validateIpWithReturnErrorInfo(ruleVO.getSourceIp());
            appendError(ruleVO.getRuleNumber(), errors, error);
        }

        if (StringUtils.isNotEmpty(ruleVO.getDestIp())) {
            error = this.validateIpWithReturnErrorInfo(ruleVO.getDestIp());
            appendError(ruleVO.getRuleNumber(), errors, error);

        }

        if (StringUtils.isNotEmpty(ruleVO.getDestPort())) {
            error = this.validateRulePort(ruleVO.getDestPort());
            appendError(ruleVO.getRuleNumber(), errors, error);
        }

        if (StringUtils.isNotEmpty(ruleVO.getSourcePort())) {
            error = this.validateRulePort(ruleVO.getSourcePort());
            appendError(ruleVO.getRuleNumber(), errors, error);
        }
        if (StringUtils.isNotEmpty(ruleVO.getAllowStates())) {
            error = this.validateAllowStatesWithReturnErrorInfo(ruleVO.getAllowStates());
            appendError(ruleVO.getRuleNumber(), errors, error);

        }

        if ((StringUtils.isNotEmpty(ruleVO.getDestPort()) || StringUtils.isNotEmpty(ruleVO.getSourcePort())) &&
                (StringUtils.isEmpty(ruleVO.getProtocol().toString()) || !this.isAllowPortProtocol(ruleVO.getProtocol().toString()))
        ) {
            appendError(ruleVO.getRuleNumber(), errors, "only tcp or udp protocol can use port");
        }

        if (ruleVO.getProtocol() != null ) {
            if (StringUtils.isNotEmpty(ruleVO.getTcpFlag()) && !ruleVO.getProtocol().toString().equalsIgnoreCase(ProtocolType.TCP.toString())) {
                appendError(ruleVO.getRuleNumber(), errors, "only tcp protocol can use tcp flag");

            }
            if (StringUtils.isNotEmpty(ruleVO.getTcpFlag()) && ruleVO.getProtocol().toString().equalsIgnoreCase(ProtocolType.TCP.toString())) {
                error = this.validateTcpFlagsWithReturnErrorInfo(ruleVO.getTcpFlag());
                appendError(ruleVO.getRuleNumber(), errors, error);
            }
            if (StringUtils.isNotEmpty(ruleVO.getIcmpTypeName()) && !ruleVO.getProtocol().toString().equalsIgnoreCase(ProtocolType.ICMP.toString())) {
                appendError(ruleVO.getRuleNumber(), errors, "only icmp protocol can use icmp type");
            }
            if (StringUtils.isNotEmpty(ruleVO.getIcmpTypeName()) && ruleVO.getProtocol().toString().equalsIgnoreCase(ProtocolType.ICMP.toString())) {
                error = this.validateIcmpNameWithReturnErrorInfo(ruleVO.getIcmpTypeName());
                appendError(ruleVO.getRuleNumber(), errors, error);

            }
        }
        if (errors.length() > 0) {
            return errors.toString();
        }

        return null;
    }

    /**
     * Returns null when every rule passes, otherwise one text listing all problems found, in this
     * order: missing rule sets, rules without a set, numbers outside the user range, repeated
     * numbers. Only data in the file and the existence of the referenced rule sets are checked
     * here.
     */
    private String validateFirewallRules(List<VpcFirewallRuleVO> vpcFirewallRuleVOS) {


        List<Integer> ruleNums = new ArrayList<>();
        StringBuilder duplicateRuleNum = new StringBuilder();
        List<String> ruleSetUuids = new ArrayList<>();
        StringBuilder errorBuilder = new StringBuilder();
        StringBuilder ruleNotHasSet = new StringBuilder();
        StringBuilder ruleIllegalNumber = new StringBuilder();
        // A rule with a number outside the user range is recorded and skips the remaining checks,
        // so it joins neither the duplicate tracking nor the rule set lookup. The same holds for a
        // rule with no rule set.
        for (VpcFirewallRuleVO ruleVO : vpcFirewallRuleVOS) {
            if (!(VpcFirewallConstant.MIN_USER_RULE_NUMBRE <= ruleVO.getRuleNumber() && ruleVO.getRuleNumber() <= VpcFirewallConstant.MAX_USER_RULE_NUMBER )) {
                // when creating firewall rule, the rule number must be within the range [1001-2999]
                ruleIllegalNumber.append(ruleVO.getRuleNumber()).append(" ");
                continue;
            }
            if (ruleVO.getRuleSetUuid() == null) {
                ruleNotHasSet.append(ruleVO.getRuleNumber()).append(" ");
                continue;
            } else if (!ruleSetUuids.contains(ruleVO.getRuleSetUuid())) {
                ruleSetUuids.add(ruleVO.getRuleSetUuid());
            }

            // Duplicates are found across the whole file, not per rule set: two rules numbered
            // 1001 in different sets are still reported as repeated. A number that appears three
            // times is listed twice.
            if (ruleNums.contains(ruleVO.getRuleNumber())) {
                duplicateRuleNum.append(ruleVO.getRuleNumber()).append(" ");
            } else {
                ruleNums.add(ruleVO.getRuleNumber());
            }

        }
        // Each distinct rule set uuid from the file is looked up once.
        for (String ruleSetUuid: ruleSetUuids) {
            boolean exists = Q.New(VpcFirewallRuleSetVO.class).eq(ResourceVO_.uuid, ruleSetUuid).isExists();
            if (!exists) {
                errorBuilder.append(String.format("the firewall rule set[%s] does not exist\n", ruleSetUuid));
            }
        }

        if (ruleNotHasSet.length() > 0) {
            errorBuilder.append(String.format("the rule with the number[%s] does not belong to this rule set\n", ruleNotHasSet.toString()));
        }

        if (ruleIllegalNumber.length() > 0) {
            errorBuilder.append(String.format("the rule number[%s] is not in {1001, 2999}\n", ruleIllegalNumber.toString()));
        }

        if (duplicateRuleNum.length() > 0) {
            errorBuilder.append(String.format("the rule number[%s] is repeated", duplicateRuleNum));
        }

        // Every appended message has visible text, so this is true as soon as any problem was
        // recorded.
        if (StringUtils.isNotBlank(errorBuilder.toString())) {
            return errorBuilder.toString();
        }

        return null;
    }
}
