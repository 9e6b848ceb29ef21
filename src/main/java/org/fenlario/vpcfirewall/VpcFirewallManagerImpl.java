/*
 * Serves the VPC firewall service: API and local messages arrive through handleMessage, and a
 * chain of instanceof checks routes each one either to a handler here or to a per-resource base
 * object. Template, rule-set and IP-set handlers write straight to the database through dbf and
 * publish an event. Creating a firewall runs a rollback-capable flow chain: persist the row,
 * attach it as a network service to the VPC through fcp, then sync config through bkd. Importing
 * rules from a config file groups them by rule set, creates each group through a local message,
 * and deletes every group that succeeded if any group fails. The manager keeps no state between
 * messages; each call builds what it needs from the database.
 */
package org.fenlario.vpcfirewall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.vpc.VpcRouterVmVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vpcfirewall.api.APICheckFirewallRuleConfigFileMsg;
import org.fenlario.vpcfirewall.api.APICheckFirewallRuleConfigFileReply;
import org.fenlario.vpcfirewall.api.APICreateFirewallIpSetTemplateEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleFromConfigFileEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleFromConfigFileMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleSetEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleTemplateEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleTemplateMsg;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallEvent;
import org.fenlario.vpcfirewall.api.APICreateVpcFirewallMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallIpSetTemplateEvent;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleTemplateEvent;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleTemplateMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallIpSetTemplateEvent;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallIpSetTemplateMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleTemplateEvent;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleTemplateMsg;
import org.fenlario.vpcfirewall.api.CreateFirewallRulesMsg;
import org.fenlario.vpcfirewall.api.CreateFirewallRulesReply;
import org.fenlario.vpcfirewall.api.DeleteFirewallRulesMsg;
import org.fenlario.vpcfirewall.api.VpcFirewallMessage;
import org.fenlario.vpcfirewall.api.VpcFirewallRuleSetMessage;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallIpSetTemplateInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallIpSetTemplateVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleTemplateVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

import static org.fenlario.core.Platform.operr;

public class VpcFirewallManagerImpl extends AbstractService implements VpcFirewallManager{
    final static CLogger logger = Utils.getLogger(VpcFirewallManagerImpl.class);

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    VpcFirewallBackend bkd;
    /**
     * Maps network services to vRouters and VPCs, keyed by the service type name (the
     * VpcFirewallVO simple name) plus the firewall uuid; both passThrough and the create chain
     * depend on that same key.
     */
    @Autowired
    VpcFirewallConfigProxy fcp;

    @Autowired
    private ThreadFacade thdf;

    /**
     * API messages and internal messages share one entry point; only APIMessage instances get the
     * full handler table, everything else can only be passed through.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Branches are tried in order, so a message that matches one of the explicit handlers never
     * reaches the pass-through branches below, and anything matching nothing goes to
     * bus.dealWithUnknownMessage.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APICreateVpcFirewallMsg) {
            handle((APICreateVpcFirewallMsg) msg);
        } else if (msg instanceof APICreateFirewallIpSetTemplateMsg) {
            handle((APICreateFirewallIpSetTemplateMsg) msg);
        } else if (msg instanceof APIUpdateFirewallIpSetTemplateMsg) {
            handle((APIUpdateFirewallIpSetTemplateMsg) msg);
        }  else if (msg instanceof APICreateFirewallRuleTemplateMsg) {
            handle((APICreateFirewallRuleTemplateMsg) msg);
        } else if (msg instanceof APIUpdateFirewallRuleTemplateMsg) {
            handle((APIUpdateFirewallRuleTemplateMsg) msg);
        } else if (msg instanceof APIDeleteFirewallRuleTemplateMsg) {
            handle((APIDeleteFirewallRuleTemplateMsg) msg);
        } else if (msg instanceof APIDeleteFirewallIpSetTemplateMsg) {
            handle((APIDeleteFirewallIpSetTemplateMsg) msg);
        } else if (msg instanceof APICreateFirewallRuleSetMsg) {
            handle((APICreateFirewallRuleSetMsg) msg);
        } else if (msg instanceof APICreateFirewallRuleFromConfigFileMsg) {
            handle((APICreateFirewallRuleFromConfigFileMsg) msg);
        } else if (msg instanceof APICheckFirewallRuleConfigFileMsg) {
            handle((APICheckFirewallRuleConfigFileMsg) msg);
        } else if (msg instanceof VpcFirewallMessage) {
            passThrough((VpcFirewallMessage) msg);
        } else if (msg instanceof VpcFirewallRuleSetMessage) {
            passThrough((VpcFirewallRuleSetMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        if (msg instanceof VpcFirewallMessage) {
            passThrough((VpcFirewallMessage) msg);
        } else if (msg instanceof VpcFirewallRuleSetMessage) {
            passThrough((VpcFirewallRuleSetMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Builds a fresh VpcFirewallBase for every message, so the base holds no state across
     * messages; it is given the firewall row and the vRouter found for it at call time.
     */
    void passThrough(VpcFirewallMessage msg) {
        VpcFirewallVO vo = dbf.findByUuid(msg.getVpcFirewallUuid(), VpcFirewallVO.class);
        if (vo == null) {
            throw new OperationFailureException(operr("cannot find vpcFirewall[uuid:%s], it may have been deleted", msg.getVpcFirewallUuid()));
        }

        // The lookup key is the type name plus firewall uuid, the same pair written by
        // attachNetworkService when the firewall was created.
        List<String> vrUuids= fcp.getVrUuidsByNetworkService(VpcFirewallVO.class.getSimpleName(), vo.getUuid());
        if (CollectionUtils.isEmpty(vrUuids)) {
            throw new OperationFailureException(operr("cannot find vpcFirewall[uuid:%s] related vRouter", msg.getVpcFirewallUuid()));
        }

        // Only the first vRouter returned is used; with several routers on the service the rest
        // are not seen by the base.
        VpcRouterVmVO vr = dbf.findByUuid(vrUuids.get(0), VpcRouterVmVO.class);
        VpcFirewallBase base = new VpcFirewallBase(vo, vr);
        base.handleMessage((Message) msg);

    }

    /**
     * Same pattern as the firewall pass-through, but a rule set needs no vRouter, so only the
     * rule-set row is loaded before a fresh VpcFirewallRuleSetBase handles the message.
     */
    void passThrough(VpcFirewallRuleSetMessage msg) {
        VpcFirewallRuleSetVO vo = dbf.findByUuid(msg.getRuleSetUuid(), VpcFirewallRuleSetVO.class);
        if (vo == null) {
            throw new OperationFailureException(operr("cannot find vpcFirewallRuleSet[uuid:%s], it may have been deleted", msg.getRuleSetUuid()));
        }
        VpcFirewallRuleSetBase base = new VpcFirewallRuleSetBase(vo);
        base.handleMessage((Message) msg);
    }

    /**
     * Rule sets made through the API are never default and start marked as applied; the owner is
     * the account of the calling session.
     */
    @MessageSafe
    private void handle(APICreateFirewallRuleSetMsg msg) {
        APICreateFirewallRuleSetEvent evt = new APICreateFirewallRuleSetEvent(msg.getId());
        VpcFirewallRuleSetVO vo = new VpcFirewallRuleSetVO();
        vo.setUuid(msg.getResourceUuid() == null ?  Platform.getUuid() : msg.getResourceUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        if (StringUtils.isNotEmpty(msg.getActionType())) {
            vo.setActionType(ActionType.valueOf(msg.getActionType()));
        }
        vo.setDefault(false);
        vo.setAccountUuid(msg.getSession().getAccountUuid());
        vo.setApplied(true);
        // persistAndRefresh returns the stored row, so the inventory reflects database-filled
        // columns rather than only the fields set here.
        vo = dbf.persistAndRefresh(vo);
        evt.setInventory(VpcFirewallRuleSetInventory.valueOf(vo));
        bus.publish(evt);
    }

    /**
     * Splits the parsed rules by rule set, creates each group with its own CreateFirewallRulesMsg,
     * and either reports every touched rule set or undoes the groups that succeeded.
     */
    @MessageSafe
    private void handle(APICreateFirewallRuleFromConfigFileMsg msg) {
        APICreateFirewallRuleFromConfigFileEvent event = new APICreateFirewallRuleFromConfigFileEvent(msg.getId());
        List<VpcFirewallRuleVO> vpcFirewallRuleVOS = msg.getVpcFirewallRuleVOS();

        Map<String, List<VpcFirewallRuleVO>> ruleSetRuleMap = new HashMap<>();
        for (VpcFirewallRuleVO ruleVO : vpcFirewallRuleVOS) {
            // Every imported rule is owned by the caller's account and stored disabled, whatever
            // state the file gave it. A given resource uuid names the first rule only; the others
            // get fresh uuids.
            ruleVO.setAccountUuid(msg.getSession().getAccountUuid());
            ruleVO.setUuid(msg.getResourceUuid() == null || ruleVO != vpcFirewallRuleVOS.get(0) ? Platform.getUuid() : msg.getResourceUuid());
            ruleVO.setState(FirewallRuleState.disable);
            // Groups rules by their rule-set uuid; for example rules in sets A, A, B give a map A
            // to two rules and B to one, which later becomes two create messages.
            List<VpcFirewallRuleVO> ruleList = ruleSetRuleMap.get(ruleVO.getRuleSetUuid());
            if (ruleList == null) {
                ArrayList<VpcFirewallRuleVO> rules = new ArrayList<>();
                rules.add(ruleVO);
                ruleSetRuleMap.put(ruleVO.getRuleSetUuid(), rules);
            } else {
                ruleList.add(ruleVO);
            }
        }

        List<CreateFirewallRulesMsg> createMsgs = new ArrayList<>();
        for (String ruleSetUuid : ruleSetRuleMap.keySet()) {
            CreateFirewallRulesMsg cMsg = new CreateFirewallRulesMsg();
            cMsg.setRuleSetUuid(ruleSetUuid);
            cMsg.setVpcFirewallRules(ruleSetRuleMap.get(ruleSetUuid));
            // Routes each message to the service registered as vpcFirewall, which getId shows is
            // this manager.
            bus.makeLocalServiceId(cMsg, "vpcFirewall");
            createMsgs.add(cMsg);
        }

        // Both collections are written from bus callbacks while up to 10 sends are in flight,
        // hence the synchronized list and the concurrent map.
        List<ErrorCode> errors = Collections.synchronizedList(new LinkedList<>());
        Map<String, List<String>> rSetRuleMap = new ConcurrentHashMap<>();
        // While runs the step for each create message with at most 10 at once and calls done only
        // after every step has called completion.done.
        new While<>(createMsgs).step((createMsg, completion) -> {
            sendCreateFirewallRules(rSetRuleMap, errors, createMsg, completion);
        }, 10).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Any single failure fails the whole import: groups that did succeed are deleted
                // using the rule uuids recorded in rSetRuleMap, and only the first error is
                // returned to the caller.
                if (errors.size() > 0) {
                    List<DeleteFirewallRulesMsg> dMsgs = new ArrayList<>();
                    for (String ruleSetUuid : rSetRuleMap.keySet()) {
                        DeleteFirewallRulesMsg deleteFirewallRulesMsg = new DeleteFirewallRulesMsg();
                        deleteFirewallRulesMsg.setRuleSetUuid(ruleSetUuid);
                        deleteFirewallRulesMsg.setRuleUuids(rSetRuleMap.get(ruleSetUuid));
                        bus.makeLocalServiceId(deleteFirewallRulesMsg, "vpcFirewall");
                        dMsgs.add(deleteFirewallRulesMsg);
                    }

                    // When every group failed, rSetRuleMap is empty and no delete is sent.
                    if (!dMsgs.isEmpty()) {
                        bus.send(dMsgs);
                    }
                    event.setError(errors.get(0));
                    bus.publish(event);
                    return;
                }

                // On success the event carries the rule sets that received rules, reloaded from
                // the database, not the rules themselves.
                List<VpcFirewallRuleSetVO> vpcFirewallRuleSetVOS = Q.New(VpcFirewallRuleSetVO.class)
                        .in(ResourceVO_.uuid, rSetRuleMap.keySet())
                        .list();
                List<VpcFirewallRuleSetInventory> vpcFirewallRuleSetInventories = VpcFirewallRuleSetInventory.valueOf(vpcFirewallRuleSetVOS);
                event.setInventory(vpcFirewallRuleSetInventories);
                bus.publish(event);
            }
        });
    }

    /**
     * Records the created rule uuids per rule set on success or the error on failure, so the done
     * handler can choose between rollback and reporting.
     */
    private void sendCreateFirewallRules(Map<String, List<String>> rSetRuleMap, List<ErrorCode> errors, CreateFirewallRulesMsg cmsg, WhileCompletion whileCompletion) {
        bus.send(cmsg, new CloudBusCallBack(whileCompletion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    CreateFirewallRulesReply cReply = (CreateFirewallRulesReply) reply;
                    // Keys on the rule-set uuid from the reply; if an entry already exists the new
                    // uuids are appended instead of replacing it.
                    List<String> ruleUuids = rSetRuleMap.get(cReply.getRuleSetUuid());
                    if (ruleUuids == null) {
                        List<String> rUuids = new ArrayList<>();
                        rUuids.addAll(cReply.getRuleUuids());
                        rSetRuleMap.put(cReply.getRuleSetUuid(), rUuids);
                    } else {
                        ruleUuids.addAll(cReply.getRuleUuids());
                    }
                } else {
                    errors.add(reply.getError());
                }
                // Called on both paths; skipping it on either would leave the While waiting
                // forever and the API event would never be published.
                whileCompletion.done();
            }
        });
    }


    /**
     * Answers with an empty reply and does no work here.
     */
    @MessageSafe
    private void handle(APICheckFirewallRuleConfigFileMsg msg) {
        APICheckFirewallRuleConfigFileReply reply = new APICheckFirewallRuleConfigFileReply();
        bus.reply(msg, reply);
    }

    /**
     * Builds a non-default rule template entirely from the message fields; the enum lookups throw
     * on names that do not match a constant.
     */
    @MessageSafe
    private void handle(APICreateFirewallRuleTemplateMsg msg) {
        APICreateFirewallRuleTemplateEvent evt = new APICreateFirewallRuleTemplateEvent(msg.getId());
        VpcFirewallRuleTemplateVO vo = new VpcFirewallRuleTemplateVO();
        vo.setName(msg.getName());
        vo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
        vo.setAction(ActionType.valueOf(msg.getAction()));
        vo.setAllowStates(msg.getAllowStates());
        vo.setDefault(false);
        vo.setDescription(msg.getDescription());
        vo.setDestIp(msg.getDestIp());
        vo.setSourceIp(msg.getSourceIp());
        vo.setState(FirewallRuleState.valueOf(msg.getState()));
        vo.setEnableLog(msg.isEnableLog());
        vo.setIcmpTypeName(msg.getIcmpTypeName());
        vo.setDestPort(msg.getDestPort());
        vo.setSourcePort(msg.getSourcePort());
        // Protocol is optional; when given, hyphens become underscores and it is upper-cased before
        // the enum lookup, so tcp is looked up as TCP, and when empty the column is left unset.
        if (StringUtils.isNotEmpty(msg.getProtocol())) {
            vo.setProtocol(ProtocolType.fromApiName(msg.getProtocol()));
        }

        vo.setRuleNumber(msg.getRuleNumber());
        vo.setTcpFlag(msg.getTcpFlag());
        vo.setAccountUuid(msg.getSession().getAccountUuid());
        // Uses persist rather than persistAndRefresh, so the inventory is built from the object as
        // returned by persist.
        vo = dbf.persist(vo);
        evt.setInventory(VpcFirewallRuleTemplateInventory.valueOf(vo));
        bus.publish(evt);
    }

    /**
     * Deletes by uuid and publishes an empty success event; no rule or rule set is consulted
     * first.
     */
    @MessageSafe
    private void handle(APIDeleteFirewallIpSetTemplateMsg msg) {
        APIDeleteFirewallIpSetTemplateEvent evt = new APIDeleteFirewallIpSetTemplateEvent(msg.getId());
        dbf.removeByPrimaryKey(msg.getUuid(), VpcFirewallIpSetTemplateVO.class);
        bus.publish(evt);
    }

    /**
     * Deletes the template row by uuid and publishes an empty event, like the IP-set delete above.
     */
    @MessageSafe
    private void handle(APIDeleteFirewallRuleTemplateMsg msg) {
        APIDeleteFirewallRuleTemplateEvent evt = new APIDeleteFirewallRuleTemplateEvent(msg.getId());
        dbf.removeByPrimaryKey(msg.getUuid(), VpcFirewallRuleTemplateVO.class);
        bus.publish(evt);
    }

    /**
     * Overwrites every field from the message, unlike the IP-set update, so a field left empty in
     * the message is written as empty; protocol is the exception and keeps its old value when the
     * message has none.
     */
    @MessageSafe
    private void handle(APIUpdateFirewallRuleTemplateMsg msg) {
        APIUpdateFirewallRuleTemplateEvent evt = new APIUpdateFirewallRuleTemplateEvent(msg.getId());
        VpcFirewallRuleTemplateVO vo = dbf.findByUuid(msg.getUuid(), VpcFirewallRuleTemplateVO.class);

        vo.setUuid(msg.getUuid());
        vo.setName(msg.getName());
        vo.setAction(ActionType.valueOf(msg.getAction()));
        vo.setAllowStates(msg.getAllowStates());
        // An updated template is always stored as non-default, whatever it was before.
        vo.setDefault(false);
        vo.setDescription(msg.getDescription());
        vo.setDestIp(msg.getDestIp());
        vo.setSourceIp(msg.getSourceIp());
        vo.setState(FirewallRuleState.valueOf(msg.getState()));
        vo.setEnableLog(msg.isEnableLog());
        vo.setIcmpTypeName(msg.getIcmpTypeName());
        vo.setDestPort(msg.getDestPort());
        vo.setSourcePort(msg.getSourcePort());
        if (StringUtils.isNotEmpty(msg.getProtocol())) {
            vo.setProtocol(ProtocolType.fromApiName(msg.getProtocol()));
        }
        vo.setRuleNumber(msg.getRuleNumber());
        vo.setTcpFlag(msg.getTcpFlag());

        vo = dbf.updateAndRefresh(vo);
        evt.setInventory(VpcFirewallRuleTemplateInventory.valueOf(vo));
        bus.publish(evt);
    }

    /**
     * Changes only fields that the message sets and that differ from the stored row, and writes to
     * the database only when at least one changed.
     */
    @MessageSafe
    private void handle(APIUpdateFirewallIpSetTemplateMsg msg) {
        VpcFirewallIpSetTemplateVO vo = dbf.findByUuid(msg.getUuid(), VpcFirewallIpSetTemplateVO.class);
        if (vo == null) {
            throw new OperationFailureException(operr("cannot find vpcFirewallIpSetTemplate[uuid:%s], it may have been deleted", msg.getUuid()));
        }

        boolean update = false;
        // Name must be non-empty to count, while type and the two values only need to be non-null,
        // so an empty string can clear those but never the name.
        if (StringUtils.isNotEmpty(msg.getName()) && !msg.getName().equals(vo.getName())) {
            update = true;
            vo.setName(msg.getName());
        }

        if (msg.getType() != null && !msg.getType().equals(vo.getType())) {
            update = true;
            vo.setType(msg.getType());
        }

        if (msg.getSourceValue() != null && !msg.getSourceValue().equals(vo.getSourceValue())) {
            update = true;
            vo.setSourceValue(msg.getSourceValue());
        }

        if (msg.getDestValue() != null && !msg.getDestValue().equals(vo.getDestValue())) {
            update = true;
            vo.setDestValue(msg.getDestValue());
        }

        // For example a message with only the same name as stored leaves update false, skips the
        // write, and still publishes the unchanged row.
        if (update) {
            vo = dbf.updateAndRefresh(vo);
        }

        APIUpdateFirewallIpSetTemplateEvent evt = new APIUpdateFirewallIpSetTemplateEvent(msg.getId());
        evt.setInventory(VpcFirewallIpSetTemplateInventory.valueOf(vo));
        bus.publish(evt);
    }

    /**
     * The IP-set template owner is the session's account; the stored row, refreshed from the
     * database, becomes the event inventory.
     */
    @MessageSafe
    private void handle(APICreateFirewallIpSetTemplateMsg msg) {
        VpcFirewallIpSetTemplateVO vo = new VpcFirewallIpSetTemplateVO();
        vo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
        vo.setName(msg.getName());
        vo.setType(msg.getType());
        vo.setSourceValue(msg.getSourceValue());
        vo.setDestValue(msg.getDestValue());
        vo.setAccountUuid(msg.getSession().getAccountUuid());

        APICreateFirewallIpSetTemplateEvent evt = new APICreateFirewallIpSetTemplateEvent(msg.getId());
        evt.setInventory(VpcFirewallIpSetTemplateInventory.valueOf(dbf.persistAndRefresh(vo)));
        bus.publish(evt);
    }

    /**
     * Creates a firewall for a VPC in three ordered steps; if a later step fails, earlier steps
     * roll back in reverse, so a failed config sync detaches the service and then removes the row.
     */
    @MessageSafe
    private void handle(APICreateVpcFirewallMsg msg) {
        APICreateVpcFirewallEvent evt = new APICreateVpcFirewallEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // The row object is shared by all flows and the done handler; its uuid is set in the first
        // flow and read by the later ones, so the flows must keep this order.
        VpcFirewallVO vo = new VpcFirewallVO();
        chain.setName(String.format("create-vpc-%s-firewall", msg.getVpcUuid()));
        chain.then(new Flow() {
            String __name__ = "create-firewall";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                vo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
                vo.setName(msg.getName());
                vo.setDescription(msg.getDescription());
                vo.setAccountUuid(msg.getSession().getAccountUuid());
                dbf.persistAndRefresh(vo);
                trigger.next();
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                dbf.remove(vo);
                trigger.rollback();
            }
        }).then(new Flow() {
            String __name__ = "attach-network-service";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Binds the new firewall to the VPC under the VpcFirewallVO type name, which is
                // what passThrough later uses to find the vRouter.
                fcp.attachNetworkService(msg.getVpcUuid(), VpcFirewallVO.class.getSimpleName(), Arrays.asList(vo.getUuid()));
                trigger.next();
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                fcp.detachNetworkService(msg.getVpcUuid(), VpcFirewallVO.class.getSimpleName(), Arrays.asList(vo.getUuid()));
                trigger.rollback();
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {

                // The inventory from the backend is ignored; the done handler reloads the row
                // instead.
                bkd.syncFirewallConfig(vo.getUuid(), msg.getVpcUuid(), new ReturnValueCompletion<VpcFirewallInventory>(msg) {
                    @Override
                    public void success(VpcFirewallInventory inv) {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // Reads the row again after the sync so the published inventory shows whatever the
                // earlier steps stored.
                VpcFirewallVO firewallVO = dbf.findByUuid(vo.getUuid(), VpcFirewallVO.class);
                evt.setInventory(VpcFirewallInventory.valueOf(firewallVO));
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // Logs the VPC uuid only; the error code itself goes to the caller in the event.
                logger.warn(String.format("create firewall on vRouter[%s]", msg.getVpcUuid()));
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * The id under which the bus registers this service; it matches the vpcFirewall id used when
     * routing CreateFirewallRulesMsg.
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId("vpcFirewall");
    }

    /**
     * No startup or shutdown work; the service holds no resources of its own.
     */
    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
