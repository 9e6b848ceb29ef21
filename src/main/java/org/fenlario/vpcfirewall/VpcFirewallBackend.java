/*
 * Keeps a VPC router's firewall in step between the database and the router agent, and mirrors
 * most changes to the router's HA peer when one exists. A change goes to the router as an agent
 * command over the cloud bus. Only after that succeeds is it rebuilt for the peer, with interface
 * MACs taken from the peer's nics, and submitted to the HA backend as a named task. getCallback
 * replays those tasks, so its type strings must match the submitted task names. syncFirewallConfig
 * rebuilds default rule sets, refs and default rules from the config the agent reports, and nic
 * attach and detach trigger it.
 */
package org.fenlario.vpcfirewall;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.service.VirtualRouterAfterAttachNicExtensionPoint;
import org.fenlario.header.network.service.VirtualRouterAfterDetachNicExtensionPoint;
import org.fenlario.header.network.service.VirtualRouterHaCallbackInterface;
import org.fenlario.header.network.service.VirtualRouterHaCallbackStruct;
import org.fenlario.header.network.service.VirtualRouterHaGetCallbackExtensionPoint;
import org.fenlario.header.network.service.VirtualRouterHaTask;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.vpc.VpcRouterVmVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.network.service.virtualrouter.ha.BeforeCleanUpHaGroupNetworkServiceRefsExtensionPoint;
import org.fenlario.network.service.virtualrouter.ha.VirtualRouterHaBackend;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostDestroyFlowExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vpc.ha.VpcHaGroupOperator;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Msg;
import org.fenlario.vpcfirewall.api.APIDetachFirewallRuleSetFromL3Msg;
import org.fenlario.vpcfirewall.api.ChangeFirewallRuleStateOnVRouterMsg;
import org.fenlario.vpcfirewall.api.CreateFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.api.DeleteFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.api.FirewallHelper;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.FirewallRuleTO;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.RuleSetL3RefStruct;
import org.fenlario.vpcfirewall.entity.VpcFirewallCommands;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

/**
 * Hooked in through the extension points it implements: nic attach and detach, the vyos
 * post-destroy flow, clean-up before HA group network service refs are removed, and the HA
 * callback lookup that replays firewall tasks on a peer router.
 */
public class VpcFirewallBackend implements VirtualRouterAfterAttachNicExtensionPoint, VyosPostDestroyFlowExtensionPoint, VirtualRouterAfterDetachNicExtensionPoint, BeforeCleanUpHaGroupNetworkServiceRefsExtensionPoint, VirtualRouterHaGetCallbackExtensionPoint {
    static final CLogger logger = Utils.getLogger(VpcFirewallBackend.class);

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;
    /**
     * Supplies the firewall uuids bound to a router, queried by router uuid and the simple class
     * name of VpcFirewallVO.
     */
    @Autowired
    VpcFirewallConfigProxy fcp;
    /**
     * Takes named HA tasks for a router's peer; the type strings in getCallback must match the
     * task names submitted through it.
     */
    @Autowired
    private VirtualRouterHaBackend haBackend;
    @Autowired
    private EventFacade evtf;
    @Autowired
    ResourceDestinationMaker destMaker;

    void init(){
        // A rule-change event resyncs the firewall config of the named router. Nobody waits on the
        // result, so it is only logged.
        evtf.on("/firewall/rule/changed", new VpcFirewallRuleChangedCallback(this));
    }

    /**
     * For every nic of the vRouter and every forward type, creates the default ruleSet and its ref when missing,
     * syncs the default rules with the config reported by the vRouter, then removes stale refs
     * @param refList
     * @param firewallVO
     * @param vRouterUuid
     */
    private void syncInterfaceRuleSetRef(List<VpcFirewallCommands.InterfaceRuleSetRef> refList, VpcFirewallVO firewallVO, String vRouterUuid){
        //get vrouter nic info, init default info
        List<VpcFirewallCommands.NicTypeInfo> infos = getVRouterNicInfo(vRouterUuid);
        // The outer loop runs over the router's nics as the database sees them, so only L3s still
        // attached get default rule sets. The inner loop gives each of them one per forward type.
        for(VpcFirewallCommands.NicTypeInfo info : infos){
            for(PacketsForwardType forwardType : PacketsForwardType.values()){
                // Matches the agent-reported ref by nic MAC and by the forward type's string form.
                // It is empty when the agent reported nothing for this pair, which still lets a
                // default rule set be created below, with fallback settings.
                Optional<VpcFirewallCommands.InterfaceRuleSetRef> ref = refList.stream().filter(v -> v.getMac().equals(info.getMac()) && v.getForward().equals(forwardType.toString())).findFirst();
                // Finds a default rule set already bound to this firewall, L3 and forward type;
                // limit(1) keeps one if several match.
                VpcFirewallRuleSetVO rs = SQL.New("select rs from VpcFirewallRuleSetL3RefVO ref, VpcFirewallRuleSetVO rs where ref.ruleSetUuid=rs.uuid and ref.l3NetworkUuid=:l3Uuid and ref.packetsForwardType=:forward and ref.vpcFirewallUuid=:firewallUuid and rs.isDefault=TRUE", VpcFirewallRuleSetVO.class)
                        .param("firewallUuid", firewallVO.getUuid())
                        .param("l3Uuid", info.getL3Uuid())
                        .param("forward", forwardType).limit(1).find();
                // With no default rule set yet, one is created together with its ref. Action and
                // default logging come from the agent's report when present, otherwise accept and
                // false. rs is replaced by the refreshed entity so the rule sync below works on
                // the stored row.
                if(rs == null){
                    logger.info(String.format("manually create default ruleset, firewall: %s, l3: %s, forward: %s",
                            firewallVO.getUuid(), info.getL3Uuid(), forwardType.toString()));
                    VpcFirewallRuleSetVO vo = new VpcFirewallRuleSetVO();
                    vo.setUuid(Platform.getUuid());
                    vo.setName(String.format("%s-%s-%s", "RuleSet", info.getL3Name(), forwardType));
                    vo.setDefault(true);
                    vo.setAccountUuid(firewallVO.getAccountUuid());
                    // ActionType.valueOf throws if the agent reports an action name that is not in
                    // the enum, which stops the whole sync.
                    vo.setActionType(ref.map(interfaceRuleSetRef -> ActionType.valueOf(interfaceRuleSetRef.getRuleSetInfo().getActionType())).orElse(ActionType.accept));
                    vo.setEnableDefaultLog(ref.map(interfaceRuleSetRef -> interfaceRuleSetRef.getRuleSetInfo().isEnableDefaultLog()).orElse(false));
                    vo.setApplied(true);
                    rs = dbf.persistAndRefresh(vo);

                    VpcFirewallRuleSetL3RefVO refVO = new VpcFirewallRuleSetL3RefVO();
                    refVO.setL3NetworkUuid(info.getL3Uuid());
                    refVO.setPacketsForwardType(forwardType);
                    refVO.setRuleSetUuid(rs.getUuid());
                    refVO.setVpcFirewallUuid(firewallVO.getUuid());
                    dbf.persist(refVO);
                }

                // Default rules are only synced when the agent reported this nic and forward type;
                // otherwise the rule set, new or old, keeps the default rules it already has.
                if (ref.isPresent()) {
                    // Loaded once, before any insert, so rules added in this pass are neither
                    // compared against nor removed by the stale-rule loop below.
                    List<VpcFirewallRuleVO> existRules = Q.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, rs.getUuid()).eq(VpcFirewallRuleVO_.isDefault, true).list();
                    // Inserts each reported default rule whose rule number has no stored default
                    // rule; reported non-default rules are skipped here.
                    for (FirewallRuleTO to : ref.get().getRuleSetInfo().getRules()) {
                        if(!to.isDefault()){
                            continue;
                        }

                        // Matching is by rule number only, so a stored rule with the same number
                        // but different addresses, ports or action is left as it is.
                        if(existRules.stream().noneMatch(v -> v.getRuleNumber() == to.getRuleNumber())){
                            VpcFirewallRuleVO vo = new VpcFirewallRuleVO();
                            // Optional string fields are copied only when non-empty, so a null or
                            // empty value from the agent leaves the entity field unset.
                            if (StringUtils.isNotEmpty(to.getAllowStates())) {
                                vo.setAllowStates(to.getAllowStates());
                            }
                            if (StringUtils.isNotEmpty(to.getDestIp())) {
                                vo.setDestIp(to.getDestIp());
                            }
                            if (StringUtils.isNotEmpty(to.getSourceIp())) {
                                vo.setSourceIp(to.getSourceIp());
                            }
                            if (StringUtils.isNotEmpty(to.getIcmp())) {
                                vo.setIcmpTypeName(to.getIcmp());
                            }
                            if (StringUtils.isNotEmpty(to.getDestPort())) {
                                vo.setDestPort(to.getDestPort());
                            }
                            if (StringUtils.isNotEmpty(to.getSourcePort())) {
                                vo.setSourcePort(to.getSourcePort());
                            }
                            if (StringUtils.isNotEmpty(to.getProtocol())) {
                                vo.setProtocol(ProtocolType.getByName(to.getProtocol()));
                            }
                            if (StringUtils.isNotEmpty(to.getTcp())) {
                                vo.setTcpFlag(to.getTcp());
                            }
                            // Number, default flag, owning rule set, action, state, log flag and
                            // account are always set; the new row is marked applied because it
                            // came from the router's live config.
                            vo.setRuleNumber(to.getRuleNumber());
                            vo.setDefault(to.isDefault());
                            vo.setUuid(Platform.getUuid());
                            vo.setRuleSetUuid(rs.getUuid());
                            // Action and state are required: valueOf throws on a null or unknown
                            // name, which aborts the rest of the sync.
                            vo.setAction(ActionType.valueOf(to.getAction()));
                            vo.setState(FirewallRuleState.valueOf(to.getState()));
                            vo.setEnableLog(to.isEnableLog());
                            vo.setAccountUuid(firewallVO.getAccountUuid());
                            vo.setApplied(true);
                            dbf.persist(vo);
                        }
                    }

                    //clean stale rules
                    for(VpcFirewallRuleVO vo : existRules){
                        // A stored default rule is removed when no reported rule, default or not,
                        // has its number. Example: stored defaults 1 and 2, agent reports rules 1
                        // and 5 with 5 non-default: rule 2 is removed, rule 1 is kept, and nothing
                        // is added for 5.
                        if(ref.get().getRuleSetInfo().getRules().stream().noneMatch(v -> v.getRuleNumber() == vo.getRuleNumber())){
                            dbf.remove(vo);
                        }
                    }
                }

            }
        }

        // Runs after the loops, so refs whose L3 left the router are dropped only once the current
        // nics are covered.
        removeStaleRefs(firewallVO.getUuid(), vRouterUuid);
    }

    /**
     * Drops this firewall's refs whose L3 is no longer on any nic of the router, reading the nic
     * list fresh from the database. A stale ref to a default rule set is handled by deleting that
     * rule set by primary key; a stale ref to a user rule set is deleted on its own and the rule
     * set is kept.
     */
    private void removeStaleRefs(String firewallUuid, String vRouterUuid){
        List<VpcFirewallCommands.NicTypeInfo> infos = getVRouterNicInfo(vRouterUuid);
        List<VpcFirewallRuleSetL3RefVO> ruleSetL3Refs = Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, firewallUuid).list();
        for(VpcFirewallRuleSetL3RefVO ref : ruleSetL3Refs){
            Optional<VpcFirewallCommands.NicTypeInfo> nicTypeInfo = infos.stream().filter(v -> v.getL3Uuid().equals(ref.getL3NetworkUuid())).findFirst();
            if(!nicTypeInfo.isPresent()){
                if(Q.New(VpcFirewallRuleSetVO.class).eq(VpcFirewallRuleSetVO_.isDefault, true).eq(ResourceVO_.uuid, ref.getRuleSetUuid()).isExists()){
                    logger.info(String.format("remove stale default ruleSet: %s", ref.getRuleSetUuid()));
                    dbf.removeByPrimaryKey(ref.getRuleSetUuid(), VpcFirewallRuleSetVO.class);
                }else {
                    logger.info(String.format("remove stale ref, l3Uuid: %s, forward: %s, ruleSetUuid: %s", ref.getL3NetworkUuid(), ref.getPacketsForwardType(), ref.getRuleSetUuid()));
                    dbf.remove(ref);
                }
            }
        }
    }

    /**
     * A missing refs list is treated as empty, so every nic and forward type still gets a default
     * rule set, with accept and logging off, while no rules are touched.
     */
    final void syncFirewallDB(VpcFirewallCommands.GetFirewallConfigRsp rsp, String vRouterUuid, String firewallUuid){
        // The firewall's account is stamped on every rule set and rule created during the sync.
        VpcFirewallVO vo = dbf.findByUuid(firewallUuid, VpcFirewallVO.class);
        if(rsp.getRefs() == null){
            rsp.setRefs(Lists.newArrayList());
        }
        syncInterfaceRuleSetRef(rsp.getRefs(), vo, vRouterUuid);
    }

    /**
     * Asks the router agent for its firewall config, passing the router's nic list, then rewrites
     * the database from the reply and returns the reloaded firewall inventory. A failed bus call
     * fails with the bus error. A reply in which the agent reports failure fails with an operation
     * error. In both cases the database is not written.
     */
    void syncFirewallConfig(String vpcFirewallUuid, String vRouterUuid, ReturnValueCompletion<VpcFirewallInventory> completion) {
        VpcRouterVmVO vm = dbf.findByUuid(vRouterUuid, VpcRouterVmVO.class);
        VpcFirewallCommands.GetFirewallConfigCmd cmd = new VpcFirewallCommands.GetFirewallConfigCmd();
        cmd.setNicInfos(getVRouterNicInfo(vm.getUuid()));

        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setCheckStatus(true);
        cmsg.setPath("/fw/getConfig");
        cmsg.setVmInstanceUuid(vRouterUuid);
        // The message is addressed by the router's uuid as a vmInstance resource; every agent call
        // in this class is routed the same way.
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rreply) {
                if (rreply.isSuccess()) {
                    // The agent's reply body is decoded into the config response; refs may be
                    // absent, which syncFirewallDB turns into an empty list.
                    VpcFirewallCommands.GetFirewallConfigRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.GetFirewallConfigRsp.class);
                    if (rsp.isSuccess()) {
                        syncFirewallDB(rsp, vRouterUuid, vpcFirewallUuid);
                        // Reloads the firewall after the sync so the returned inventory reflects
                        // the rule sets and refs just written.
                        VpcFirewallInventory inv = VpcFirewallInventory.valueOf(dbf.reload(dbf.findByUuid(vpcFirewallUuid, VpcFirewallVO.class)));
                        completion.success(inv);
                    }else {
                        completion.fail(Platform.operr("failed get firewall config on vRouter[uuid:%s]", vRouterUuid));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    /**
     * Pushes the firewall's whole user configuration to the router in one command. Every L3 still
     * on the router gets one entry per forward type. Each entry carries its default rule set's
     * settings plus the applied non-default rules of every rule set bound to that L3 and forward
     * type. Only the router is called; no HA task is submitted.
     */
    void applyUserFirewallRule(String vRouterUuid, VpcFirewallVO vo, Completion completion){
        List<VpcFirewallRuleSetL3RefVO> ruleSetL3Refs = Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, vo.getUuid()).list();
        // With no refs at all there is nothing to send, so the router is not contacted.
        if(ruleSetL3Refs.isEmpty()){
            completion.success();
            return;
        }

        // Example: refs (L3 A, forward X, rs1), (L3 A, forward X, rs2) and (L3 B, forward Y, rs3)
        // give {A: {X: [rs1, rs2]}, B: {Y: [rs3]}}.
        Map<String, Map<PacketsForwardType, List<String>>> l3RuleMap = ruleSetL3Refs.parallelStream().collect(Collectors.groupingBy(VpcFirewallRuleSetL3RefVO::getL3NetworkUuid
                , Collectors.groupingBy(VpcFirewallRuleSetL3RefVO::getPacketsForwardType
                        , Collectors.mapping(VpcFirewallRuleSetL3RefVO::getRuleSetUuid, Collectors.toList()))));
        List<VpcFirewallCommands.NicTypeInfo> nicInfos = getVRouterNicInfo(vRouterUuid);

        List<VpcFirewallCommands.InterfaceRuleSetRef> refs = Lists.newArrayList();
        for(Map.Entry<String, Map<PacketsForwardType, List<String>>> e : l3RuleMap.entrySet()){
            // L3s bound in the database but not on any router nic are skipped, so no entry is sent
            // for them.
            Optional<VpcFirewallCommands.NicTypeInfo> nicTypeInfo = nicInfos.stream().filter(v -> v.getL3Uuid().equals(e.getKey())).findFirst();
            if(!nicTypeInfo.isPresent()){
                continue;
            }
            VpcFirewallCommands.NicTypeInfo nicInfo = nicTypeInfo.get();
            Map<PacketsForwardType, List<String>> forwardMap = e.getValue();
            // A missing forward type gets an empty list, so the loop below still produces an
            // entry, with a newly created default rule set, for every forward type of this L3.
            for(PacketsForwardType forwardType : PacketsForwardType.values()){
                if(!forwardMap.containsKey(forwardType)){
                    forwardMap.put(forwardType, Lists.newArrayList());
                }
            }
            for(Map.Entry<PacketsForwardType, List<String>> pl : forwardMap.entrySet()){
                VpcFirewallRuleSetVO ruleSetVO = null;
                // With bound rule sets, one default among them is chosen; with none bound,
                // ruleSetVO stays null and a default is created.
                if(!pl.getValue().isEmpty()){
                    ruleSetVO = Q.New(VpcFirewallRuleSetVO.class).in(ResourceVO_.uuid, pl.getValue()).eq(VpcFirewallRuleSetVO_.isDefault, true).limit(1).find();
                }

                // A new default takes its action from the first bound rule set, or accept when
                // none is bound. Example: a forward type bound only to user rule set rs2 gets a
                // default with rs2's action; an unbound one gets accept.
                if(ruleSetVO == null){
                    logger.info(String.format("manually create default ruleset, firewall: %s, l3: %s, forward: %s",
                            vo.getUuid(), e.getKey(), pl.getKey().toString()));
                    VpcFirewallRuleSetVO rsVO = new VpcFirewallRuleSetVO();
                    rsVO.setUuid(Platform.getUuid());
                    rsVO.setName(String.format("%s-%s-%s", "RuleSet", nicInfo.getL3Name(), pl.getKey().toString()));
                    rsVO.setDefault(true);
                    rsVO.setAccountUuid(vo.getAccountUuid());
                    if (pl.getValue().isEmpty()) {
                        rsVO.setActionType(ActionType.accept);
                    } else {
                        ActionType existAction = Q.New(VpcFirewallRuleSetVO.class).eq(ResourceVO_.uuid, pl.getValue().get(0)).select(VpcFirewallRuleSetVO_.actionType).findValue();
                        rsVO.setActionType(existAction);
                    }
                    rsVO.setEnableDefaultLog(false);
                    rsVO.setApplied(true);
                    // rsVO keeps the uuid set above, which both the new ref and the command entry
                    // use.
                    dbf.persistAndRefresh(rsVO);

                    VpcFirewallRuleSetL3RefVO refVO = new VpcFirewallRuleSetL3RefVO();
                    refVO.setL3NetworkUuid(nicInfo.getL3Uuid());
                    refVO.setPacketsForwardType(pl.getKey());
                    refVO.setRuleSetUuid(rsVO.getUuid());
                    refVO.setVpcFirewallUuid(vo.getUuid());
                    dbf.persist(refVO);

                    ruleSetVO = rsVO;
                }
                // Collects the non-default, applied rules from all rule sets bound to this L3 and
                // forward type, so rules of user rule sets travel under the default rule set's
                // entry. An entry with nothing bound sends an empty rule list.
                List<VpcFirewallRuleVO> rules = Lists.newArrayList();
                if(!pl.getValue().isEmpty()){
                    rules = Q.New(VpcFirewallRuleVO.class).in(VpcFirewallRuleVO_.ruleSetUuid, pl.getValue()).eq(VpcFirewallRuleVO_.isDefault, false).eq(VpcFirewallRuleVO_.isApplied, true).list();
                }

                // The rules are set on the rule set so that toRuleSetInfo includes them in the
                // command entry.
                ruleSetVO.setRules(rules);
                VpcFirewallCommands.InterfaceRuleSetRef ref = new VpcFirewallCommands.InterfaceRuleSetRef();
                ref.setMac(nicInfo.getMac());
                ref.setRuleSetInfo(ruleSetVO.toRuleSetInfo());
                ref.setForward(pl.getKey().toString());
                refs.add(ref);
            }
        }

        VpcFirewallCommands.ApplyUserFirewallRuleCmd cmd = new VpcFirewallCommands.ApplyUserFirewallRuleCmd();
        cmd.setRefs(refs);
        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setPath("/fw/apply/rule");
        cmsg.setVmInstanceUuid(vRouterUuid);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rreply) {
                if(rreply.isSuccess()){
                    // The reply body is checked separately: a delivered call whose agent reports
                    // failure still fails the completion.
                    VpcFirewallCommands.ApplyUserFirewallRuleRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.ApplyUserFirewallRuleRsp.class);
                    if(rsp.isSuccess()){
                        completion.success();
                    }else {
                        completion.fail(Platform.operr("failed apply user firewall rules on vRouter"));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    /**
     * Errors from the resync reach the given completion as failures, unlike the detach hook, which
     * swallows them.
     */
    @Override
    public void afterAttachNic(VmNicInventory nic, Completion completion) {
        syncConfigAfterNicChanged(nic, completion);
    }

    /**
     * Rollback does no work; database changes made by the attach sync are kept.
     */
    @Override
    public void afterAttachNicRollback(VmNicInventory nic, NoErrorCompletion completion) {
        completion.done();
    }

    /**
     * Sends a rule set's new action to the router and then to its HA peer. A stopped router is
     * reported as success without any agent call.
     */
    void updateRuleSetAction(String vRouterUuid, VpcFirewallRuleSetVO vo, Completion completion){
        if(isVRouterStopped(vRouterUuid)){
            completion.success();
            return;
        }

        // The L3 and forward type come from the single ref that find returns for this rule set.
        VpcFirewallRuleSetL3RefVO refVO = Q.New(VpcFirewallRuleSetL3RefVO.class).eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, vo.getUuid()).find();
        VpcFirewallCommands.UpdateRuleSetCmd cmd = new VpcFirewallCommands.UpdateRuleSetCmd();
        // getVRouterL3Mac throws OperationFailureException when the router has no nic on the L3,
        // so the caller sees an exception rather than a failed completion.
        cmd.setMac(getVRouterL3Mac(vRouterUuid, refVO.getL3NetworkUuid()));
        cmd.setForward(refVO.getPacketsForwardType().toString());
        cmd.setActionType(vo.getActionType().toString());

        // The peer step runs only after the router accepts the change; a router failure goes
        // straight to the caller and the peer is not contacted.
        updateRuleSetActionToVRouter(vRouterUuid, cmd, new Completion(completion) {
            @Override
            public void success() {
                submitUpdateRuleSetActionToHaRouter(vRouterUuid, refVO.getL3NetworkUuid(), cmd, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Serves both the router and, through the fwUpdateRuleSet callback, the HA peer, whose MAC is
     * already in cmd by then.
     */
    private void updateRuleSetActionToVRouter(String vRouterUuid, VpcFirewallCommands.UpdateRuleSetCmd cmd, Completion completion){
        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setCheckStatus(true);
        cmsg.setPath("/fw/update/ruleSet");
        cmsg.setVmInstanceUuid(vRouterUuid);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rreply) {
                if (rreply.isSuccess()) {
                    VpcFirewallCommands.CreateFirewallRuleRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.CreateFirewallRuleRsp.class);
                    if (rsp.isSuccess()) {
                        completion.success();
                    }else {
                        completion.fail(Platform.operr("failed update ruleSet action on vRouter"));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    /**
     * A null peer means there is no HA pair, and the operation completes. The same cmd object is
     * reused: its MAC is overwritten with the peer's nic on the same L3 before it is serialized
     * into the task, which is why this runs only after the router call has finished.
     */
    private void submitUpdateRuleSetActionToHaRouter(String vRouterUuid, String l3NetworkUuid, VpcFirewallCommands.UpdateRuleSetCmd cmd, Completion completion){
        String peerUuid = VpcHaGroupOperator.getVpcHaRouterPeerUuid(vRouterUuid);
        if (peerUuid == null) {
            completion.success();
            return;
        }

        String mac = getVRouterL3Mac(peerUuid, l3NetworkUuid);
        cmd.setMac(mac);
        VirtualRouterHaTask task = new VirtualRouterHaTask();
        task.setTaskName("fwUpdateRuleSet");
        task.setOriginRouterUuid(vRouterUuid);
        task.setPeerRouterUuid(peerUuid);
        task.setJsonData(JSONObjectUtil.toJsonString(cmd));

        haBackend.submitVirtualRouterHaTask(task, completion);
    }

    /**
     * Looks up the MAC of the router's nic on the given L3. It throws instead of returning null,
     * so callers need no null check.
     */
    String getVRouterL3Mac(String vRouterUuid, String l3Uuid){
        String mac = Q.New(VmNicVO.class).select(VmNicVO_.mac).eq(VmNicVO_.vmInstanceUuid, vRouterUuid).eq(VmNicVO_.l3NetworkUuid, l3Uuid).findValue();
        if(mac == null){
            throw new OperationFailureException(Platform.operr("Can not find l3[%s] related mac on vRouter[%s]", l3Uuid, vRouterUuid));
        }
        return mac;
    }

    /**
     * Pushes one new rule to the router and then the peer. The rule is loaded before the stopped
     * check because the log line uses its rule number.
     */
    void createFirewallRule(VpcFirewallRuleSetVO ruleSetVO, CreateFirewallRuleOnVRouterMsg msg, Completion completion){
        VpcFirewallRuleVO vo = dbf.findByUuid(msg.getRuleUuid(), VpcFirewallRuleVO.class);
        if(isVRouterStopped(msg.getVpcUuid())){
            logger.debug(String.format("create firewall rule[%s] on vRouter[%s] successed", vo.getRuleNumber(), msg.getVpcUuid()));
            completion.success();
            return;
        }

        String mac = getVRouterL3Mac(msg.getVpcUuid(), msg.getRefVO().getL3NetworkUuid());
        VpcFirewallCommands.InterfaceRuleSetRef ref = new VpcFirewallCommands.InterfaceRuleSetRef();
        ref.setForward(msg.getRefVO().getPacketsForwardType().toString());
        ref.setMac(mac);
        ref.setRuleSetInfo(ruleSetVO.toRuleSetInfo());
        // The rule set's own rule list is replaced with just this rule, so the agent receives the
        // rule set's settings and only the rule being created.
        ref.getRuleSetInfo().setRules(Arrays.asList(vo.toRuleTO()));

        VpcFirewallCommands.CreateFirewallRuleCmd cmd = new VpcFirewallCommands.CreateFirewallRuleCmd();
        cmd.setRef(ref);

        submitCreateFirewallRuleToVRouter(msg.getVpcUuid(), cmd, new Completion(completion) {
            @Override
            public void success() {
                submitCreateFirewallRuleToHAVRouter(msg.getVpcUuid(), msg.getRefVO().getL3NetworkUuid(), cmd, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Shared by createFirewallRule and the fwCreateRule callback. The failure message reads the
     * rule uuid from the first rule in the command, which createFirewallRule fills with exactly
     * one.
     */
    private void submitCreateFirewallRuleToVRouter(String vRouterUuid, VpcFirewallCommands.CreateFirewallRuleCmd cmd, Completion completion){
        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setCheckStatus(true);
        cmsg.setPath("/fw/create/rule");
        cmsg.setVmInstanceUuid(vRouterUuid);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rreply) {
                if (rreply.isSuccess()) {
                    VpcFirewallCommands.CreateFirewallRuleRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.CreateFirewallRuleRsp.class);
                    if (rsp.isSuccess()) {
                        completion.success();
                    }else {
                        completion.fail(Platform.operr("failed create firewall rule[uuid:%s] on vRouter[uuid:%s]", cmd.getRef().getRuleSetInfo().getRules().get(0).getRuleUuid(), vRouterUuid));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    /**
     * For the peer only the MAC in the shared ref changes; rule set info and the rule are sent as
     * they are.
     */
    private void submitCreateFirewallRuleToHAVRouter(String vRouterUuid, String l3NetworkUuid, VpcFirewallCommands.CreateFirewallRuleCmd cmd, Completion completion){
        String peerUuid = VpcHaGroupOperator.getVpcHaRouterPeerUuid(vRouterUuid);
        if (peerUuid == null) {
            completion.success();
            return;
        }

        VpcFirewallCommands.InterfaceRuleSetRef ref = cmd.getRef();
        String mac = getVRouterL3Mac(peerUuid, l3NetworkUuid);
        ref.setMac(mac);
        VirtualRouterHaTask task = new VirtualRouterHaTask();
        task.setTaskName("fwCreateRule");
        task.setOriginRouterUuid(vRouterUuid);
        task.setPeerRouterUuid(peerUuid);
        task.setJsonData(JSONObjectUtil.toJsonString(cmd));

        haBackend.submitVirtualRouterHaTask(task, completion);
    }

    /**
     * Removes the firewall config from the router, then from its peer. A stopped router counts as
     * done at once.
     */
    void deleteFirewall(String vRouterUuid, Completion completion){
        if(isVRouterStopped(vRouterUuid)){
            logger.debug(String.format("delete firewall on vRouter[%s] successed", vRouterUuid));
            completion.success();
            return;
        }

        submitDeleteFirewallToVRouter(vRouterUuid, new Completion(completion) {
            @Override
            public void success() {
                submitDeleteFirewallTOHAVRouter(vRouterUuid, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * True only for a virtual router row that exists and is in Stopped state; a missing row or any
     * other state returns false, and callers go on to send the command.
     */
    private boolean isVRouterStopped(String vRouterUuid){
        return Q.New(VirtualRouterVmVO.class).eq(VmInstanceAO_.state, VmInstanceState.Stopped).eq(ResourceVO_.uuid, vRouterUuid).isExists();
    }

    /**
     * The agent receives the nic list of the router the command goes to. The fwDeleteFirewall
     * callback calls this with the peer's uuid, so the peer's own nics are sent and its HA task
     * needs no JSON data.
     */
    private void submitDeleteFirewallToVRouter(String vRouterUuid, Completion completion){
        VpcFirewallCommands.DeleteFirewallCmd cmd = new VpcFirewallCommands.DeleteFirewallCmd();
        cmd.setNicInfos(getVRouterNicInfo(vRouterUuid));

        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setCheckStatus(true);
        cmsg.setPath("/fw/delete/firewall");
        cmsg.setVmInstanceUuid(vRouterUuid);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rreply) {
                if (rreply.isSuccess()) {
                    VpcFirewallCommands.DeleteFirewallRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.DeleteFirewallRsp.class);
                    if (rsp.isSuccess()) {
                        completion.success();
                    }else {
                        completion.fail(Platform.operr("failed delete firewall on vRouter[uuid:%s]", vRouterUuid));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    private void submitDeleteFirewallTOHAVRouter(String vRouterUuid, Completion completion){
        String peerUuid = VpcHaGroupOperator.getVpcHaRouterPeerUuid(vRouterUuid);
        if (peerUuid == null) {
            completion.success();
            return;
        }

        VirtualRouterHaTask task = new VirtualRouterHaTask();
        task.setTaskName("fwDeleteFirewall");
        task.setOriginRouterUuid(vRouterUuid);
        task.setPeerRouterUuid(peerUuid);

        haBackend.submitVirtualRouterHaTask(task, completion);
    }

    /**
     * Sends a rule set's deleted and added rules to every interface it is bound to, in one
     * command. The refs carry only MAC and forward type, not rule set info. Example: a rule set
     * bound to one L3 for two forward types yields two refs with the same MAC and different
     * forward strings.
     */
    void applyRuleSetChanges(List<VpcFirewallRuleVO> needDeleteRules, List<VpcFirewallRuleVO> newRules, List<VpcFirewallRuleSetL3RefVO> refs, String vpcUuid, Completion completion){
        List<VpcFirewallCommands.InterfaceRuleSetRef> interfaceRuleSetRefs = new ArrayList<>();
        for(VpcFirewallRuleSetL3RefVO refVO : refs){
            VpcFirewallCommands.InterfaceRuleSetRef ref = new VpcFirewallCommands.InterfaceRuleSetRef();
            // Each ref needs a router nic on its L3, or getVRouterL3Mac throws before anything is
            // sent.
            ref.setMac(getVRouterL3Mac(vpcUuid, refVO.getL3NetworkUuid()));
            ref.setForward(refVO.getPacketsForwardType().toString());
            interfaceRuleSetRefs.add(ref);
        }
        // Both lists are converted with toRuleTO, so the agent gets rules in the same form as the
        // other commands.
        List<FirewallRuleTO> toBeDelete = needDeleteRules.stream().map(VpcFirewallRuleVO::toRuleTO).collect(Collectors.toList());
        List<FirewallRuleTO> toPersist = newRules.stream().map(VpcFirewallRuleVO::toRuleTO).collect(Collectors.toList());

        VpcFirewallCommands.ApplyRuleSetChangesCmd cmd = new VpcFirewallCommands.ApplyRuleSetChangesCmd();
        cmd.setRefs(interfaceRuleSetRefs);
        cmd.setDeleteRules(toBeDelete);
        cmd.setNewRules(toPersist);

        submitApplyRuleSetChangesToVRouter(vpcUuid, cmd, new Completion(completion) {
            @Override
            public void success() {
                // The HA step gets the refs so it can rebuild the MACs for the peer; it then
                // overwrites cmd's refs, which is only done after the router call has finished.
                submitApplyRuleSetChangesToHAVRouter(vpcUuid, cmd, refs, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    private void submitApplyRuleSetChangesToVRouter(String vRouterUuid, VpcFirewallCommands.ApplyRuleSetChangesCmd cmd, Completion completion){
        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setCheckStatus(true);
        cmsg.setPath("/fw/apply/ruleSet/changes");
        cmsg.setVmInstanceUuid(vRouterUuid);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rreply) {
                if (rreply.isSuccess()) {
                    VpcFirewallCommands.ApplyRuleSetChangesRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.ApplyRuleSetChangesRsp.class);
                    if (rsp.isSuccess()) {
                        completion.success();
                    } else {
                        completion.fail(Platform.operr("failed apply changes on vRouter[uuid:%s]", vRouterUuid));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    /**
     * Rebuilds the ref list from the peer's nics for the same L3s and forward types and replaces
     * the command's refs; the deleted and new rule lists are sent unchanged.
     */
    private void submitApplyRuleSetChangesToHAVRouter(String vRouterUuid, VpcFirewallCommands.ApplyRuleSetChangesCmd cmd, List<VpcFirewallRuleSetL3RefVO> refs, Completion completion){
        VirtualRouterVmInventory vrInv = VirtualRouterVmInventory.valueOf(dbf.findByUuid(vRouterUuid, VirtualRouterVmVO.class));
        String peerUuid = VpcHaGroupOperator.getVpcHaRouterPeerUuid(vrInv.getUuid());
        if (peerUuid == null) {
            completion.success();
            return;
        }

        List<VpcFirewallCommands.InterfaceRuleSetRef> interfaceRuleSetRefs = new ArrayList<>();
        for(VpcFirewallRuleSetL3RefVO refVO : refs){
            VpcFirewallCommands.InterfaceRuleSetRef ref = new VpcFirewallCommands.InterfaceRuleSetRef();
            ref.setMac(getVRouterL3Mac(peerUuid, refVO.getL3NetworkUuid()));
            ref.setForward(refVO.getPacketsForwardType().toString());
            interfaceRuleSetRefs.add(ref);
        }
        cmd.setRefs(interfaceRuleSetRefs);

        VirtualRouterHaTask task = new VirtualRouterHaTask();
        task.setTaskName("fwApplyRuleSetChanges");
        task.setOriginRouterUuid(vRouterUuid);
        task.setPeerRouterUuid(peerUuid);
        task.setJsonData(JSONObjectUtil.toJsonString(cmd));

        haBackend.submitVirtualRouterHaTask(task, completion);
    }

    /**
     * Sends a rule set creation command to the given router; in the shown code it is reached
     * through the fwCreateRuleSet HA callback.
     */
    private void submitCreateFirewallRuleSetToVRouter(String vRouterUuid, VpcFirewallCommands.CreateFirewallRuleSetCmd cmd, Completion completion){
        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setCheckStatus(true);
        cmsg.setPath("/fw/create/ruleSet");
        cmsg.setVmInstanceUuid(vRouterUuid);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply rreply) {
                if (rreply.isSuccess()) {
                    VpcFirewallCommands.CreateFirewallRuleSetRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.CreateFirewallRuleSetRsp.class);
                    if (rsp.isSuccess()) {
                        completion.success();
                    }else {
                        completion.fail(Platform.operr("failed create firewall ruleSet[uuid:%s] on vRouter", cmd.getRef().getRuleSetInfo().getRuleSetUuid()));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    /**
     * Mirrors createFirewallRule for removal: the command carries the rule set's settings with
     * only this rule, and goes to the router, then the peer. A stopped router is reported as
     * success without an agent call.
     */
    void deleteFirewallRule(VpcFirewallRuleSetVO ruleSetVO, DeleteFirewallRuleOnVRouterMsg msg, Completion completion){
        if(isVRouterStopped(msg.getVpcUuid())){
            completion.success();
            return;
        }

        String mac = getVRouterL3Mac(msg.getVpcUuid(), msg.getRefVO().getL3NetworkUuid());
        VpcFirewallRuleVO vo = dbf.findByUuid(msg.getRuleUuid(), VpcFirewallRuleVO.class);
        VpcFirewallCommands.InterfaceRuleSetRef ref = new VpcFirewallCommands.InterfaceRuleSetRef();
        ref.setForward(msg.getRefVO().getPacketsForwardType().toString());
        ref.setMac(mac);
        ref.setRuleSetInfo(ruleSetVO.toRuleSetInfo());
        ref.getRuleSetInfo().setRules(Arrays.asList(vo.toRuleTO()));

        VpcFirewallCommands.DeleteFirewallRuleCmd cmd = new VpcFirewallCommands.DeleteFirewallRuleCmd();
        cmd.setRef(ref);

        submitDeleteFirewallRuleToVRouter(msg.getVpcUuid(), cmd, new Completion(completion) {
            @Override
            public void success() {
                submitDeleteFirewallRuleToHAVRouter(msg.getVpcUuid(), msg.getRefVO().getL3NetworkUuid(), cmd, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    private void submitDeleteFirewallRuleToVRouter(String vRouterUuid, VpcFirewallCommands.DeleteFirewallRuleCmd cmd, Completion completion){
        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setCheckStatus(true);
        cmsg.setPath("/fw/delete/rule");
        cmsg.setVmInstanceUuid(vRouterUuid);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rreply) {
                if (rreply.isSuccess()) {
                    VpcFirewallCommands.DeleteFirewallRuleRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.DeleteFirewallRuleRsp.class);
                    if (rsp.isSuccess()) {
                        completion.success();
                    }else {
                        completion.fail(Platform.operr("failed delete firewall rule on vRouter[uuid:%s]", vRouterUuid));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    /**
     * As with rule creation, only the MAC in the shared ref is switched to the peer's nic before
     * serialization.
     */
    private void submitDeleteFirewallRuleToHAVRouter(String vRouterUuid, String l3NetworkUuid, VpcFirewallCommands.DeleteFirewallRuleCmd cmd, Completion completion){
        String peerUuid = VpcHaGroupOperator.getVpcHaRouterPeerUuid(vRouterUuid);
        if (peerUuid == null) {
            completion.success();
            return;
        }

        VpcFirewallCommands.InterfaceRuleSetRef ref = cmd.getRef();
        String mac = getVRouterL3Mac(peerUuid, l3NetworkUuid);
        ref.setMac(mac);
        VirtualRouterHaTask task = new VirtualRouterHaTask();
        task.setTaskName("fwDeleteRule");
        task.setOriginRouterUuid(vRouterUuid);
        task.setPeerRouterUuid(peerUuid);
        task.setJsonData(JSONObjectUtil.toJsonString(cmd));

        haBackend.submitVirtualRouterHaTask(task, completion);
    }

    /**
     * Sends a rule's state change to the router and then the peer. The new state comes from the
     * message, while the rule TO holds whatever state the database row currently has.
     */
    void changeFirewallRuleState(ChangeFirewallRuleStateOnVRouterMsg msg, Completion completion){
        if(isVRouterStopped(msg.getVpcUuid())){
            completion.success();
            return;
        }

        String mac = getVRouterL3Mac(msg.getVpcUuid(), msg.getRefVO().getL3NetworkUuid());
        VpcFirewallRuleVO vo = dbf.findByUuid(msg.getRuleUuid(), VpcFirewallRuleVO.class);
        FirewallRuleTO to = vo.toRuleTO();
        VpcFirewallCommands.ChangeFirewallRuleStateCmd cmd = new VpcFirewallCommands.ChangeFirewallRuleStateCmd();
        cmd.setRule(to);
        cmd.setState(msg.getState().toString());
        cmd.setForward(msg.getRefVO().getPacketsForwardType().toString());
        cmd.setMac(mac);

        submitChangeFirewallRuleStateToVRouter(msg.getVpcUuid(), cmd, new Completion(completion) {
            @Override
            public void success() {
                submitChangeFirewallRuleStateToHAVRouter(msg.getVpcUuid(), msg.getRefVO().getL3NetworkUuid(), cmd, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    private void submitChangeFirewallRuleStateToVRouter(String vRouterUuid, VpcFirewallCommands.ChangeFirewallRuleStateCmd cmd, Completion completion){
        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setCheckStatus(true);
        cmsg.setPath("/fw/changeState/rule");
        cmsg.setVmInstanceUuid(vRouterUuid);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rreply) {
                if (rreply.isSuccess()) {
                    VpcFirewallCommands.ChangeFirewallRuleStateRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.ChangeFirewallRuleStateRsp.class);
                    if (rsp.isSuccess()) {
                        completion.success();
                    }else {
                        completion.fail(Platform.operr("failed change rule state on vRouter[uuid:%s]", vRouterUuid));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    /**
     * Overwrites the command's MAC with the peer's nic on the same L3, after the router call has
     * used the original.
     */
    private void submitChangeFirewallRuleStateToHAVRouter(String vRouterUuid, String l3NetworkUuid, VpcFirewallCommands.ChangeFirewallRuleStateCmd cmd, Completion completion){
        String peerUuid = VpcHaGroupOperator.getVpcHaRouterPeerUuid(vRouterUuid);
        if (peerUuid == null) {
            completion.success();
            return;
        }

        String mac = getVRouterL3Mac(peerUuid, l3NetworkUuid);
        cmd.setMac(mac);
        VirtualRouterHaTask task = new VirtualRouterHaTask();
        task.setTaskName("fwChangeStateRule");
        task.setOriginRouterUuid(vRouterUuid);
        task.setPeerRouterUuid(peerUuid);
        task.setJsonData(JSONObjectUtil.toJsonString(cmd));

        haBackend.submitVirtualRouterHaTask(task, completion);
    }

    /**
     * Hands the vyos destroy chain a fresh VpcFirewallDestoryFlow instance on each call.
     */
    @Override
    public Flow vyosPostDestroyFlow() {
        return new VpcFirewallDestoryFlow();
    }

    /**
     * Binds a rule set to an L3 and forward type on the router and then the peer. The struct
     * carries only uuids and the forward string, not a MAC, so each side resolves its own MAC and
     * reloads the rule set when the command is built.
     */
    void attachRuleSetToNic(String vRouterUuid, APIAttachFirewallRuleSetToL3Msg msg, Completion completion){
        if(isVRouterStopped(vRouterUuid)){
            logger.debug(String.format("attach firewall ruleSet[%s] successed", msg.getRuleSetUuid()));
            completion.success();
            return;
        }

        RuleSetL3RefStruct struct = new RuleSetL3RefStruct();
        struct.setRuleSetUuid(msg.getRuleSetUuid());
        struct.setForward(msg.getForward());
        struct.setL3Uuid(msg.getL3Uuid());

        submitAttachRuleSetToNicToVRouter(vRouterUuid, struct, new Completion(completion) {
            @Override
            public void success() {
                submitAttachRuleSetToNicToHAVRouter(vRouterUuid, struct, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Goes to the create-rule endpoint with the rule set info as toRuleSetInfo builds it, without
     * replacing its rule list. Serves the router and, through fwAttachRuleSet, the peer.
     */
    private void submitAttachRuleSetToNicToVRouter(String vRouterUuid, RuleSetL3RefStruct struct, Completion completion){
        String mac = getVRouterL3Mac(vRouterUuid, struct.getL3Uuid());
        VpcFirewallRuleSetVO ruleSetVO = dbf.findByUuid(struct.getRuleSetUuid(), VpcFirewallRuleSetVO.class);
        VpcFirewallCommands.InterfaceRuleSetRef ref = new VpcFirewallCommands.InterfaceRuleSetRef();
        ref.setMac(mac);
        ref.setForward(struct.getForward());
        ref.setRuleSetInfo(ruleSetVO.toRuleSetInfo());

        VpcFirewallCommands.CreateFirewallRuleCmd cmd = new VpcFirewallCommands.CreateFirewallRuleCmd();
        cmd.setRef(ref);

        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setPath("/fw/create/rule");
        cmsg.setVmInstanceUuid(vRouterUuid);
        cmsg.setCheckStatus(true);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rreply) {
                if(rreply.isSuccess()){
                    VpcFirewallCommands.CreateFirewallRuleRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.CreateFirewallRuleRsp.class);
                    if(rsp.isSuccess()){
                        completion.success();
                    }else {
                        completion.fail(Platform.operr("failed attach ruleSet[uuid:%s] to l3[uuid:%s]", struct.getRuleSetUuid(), struct.getL3Uuid()));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    /**
     * The struct rather than a built command is serialized, so the peer's callback rebuilds the
     * command against its own nics.
     */
    private void submitAttachRuleSetToNicToHAVRouter(String vRouterUuid, RuleSetL3RefStruct struct, Completion completion){
        String peerUuid = VpcHaGroupOperator.getVpcHaRouterPeerUuid(vRouterUuid);
        if (peerUuid == null) {
            completion.success();
            return;
        }

        VirtualRouterHaTask task = new VirtualRouterHaTask();
        task.setTaskName("fwAttachRuleSet");
        task.setOriginRouterUuid(vRouterUuid);
        task.setPeerRouterUuid(peerUuid);
        task.setJsonData(JSONObjectUtil.toJsonString(struct));

        haBackend.submitVirtualRouterHaTask(task, completion);
    }

    /**
     * The ref lookup comes before the stopped check, so a missing binding throws even when the
     * router is stopped. PacketsForwardType.valueOf throws if the forward string is not an enum
     * name.
     */
    void detachRuleSetFromNic(String vRouterUuid, APIDetachFirewallRuleSetFromL3Msg msg, Completion completion){
        VpcFirewallRuleSetL3RefVO refVO = Q.New(VpcFirewallRuleSetL3RefVO.class)
                .eq(VpcFirewallRuleSetL3RefVO_.l3NetworkUuid, msg.getL3Uuid())
                .eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, msg.getRuleSetUuid())
                .eq(VpcFirewallRuleSetL3RefVO_.packetsForwardType, PacketsForwardType.valueOf(msg.getForward()))
                .eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, msg.getVpcFirewallUuid()).find();
        if(refVO == null){
            throw new OperationFailureException(Platform.operr("detach ruleSet failed, maybe it has been deleted"));
        }
        if(isVRouterStopped(vRouterUuid)){
            logger.debug(String.format("detach firewall ruleSet[%s] successed", msg.getRuleSetUuid()));
            completion.success();
            return;
        }

        RuleSetL3RefStruct struct = new RuleSetL3RefStruct();
        struct.setRuleSetUuid(msg.getRuleSetUuid());
        struct.setForward(msg.getForward());
        struct.setL3Uuid(msg.getL3Uuid());

        submitDetachRuleSetFromNicToVRouter(vRouterUuid, struct, new Completion(completion) {
            @Override
            public void success() {
                submitDetachRuleSetFromNicToHAVRouter(vRouterUuid, struct, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Unlike attach, it builds a DetachRuleSetCmd for the delete-rule endpoint and reads the reply
     * as a delete-rule response.
     */
    private void submitDetachRuleSetFromNicToVRouter(String vRouterUuid, RuleSetL3RefStruct struct, Completion completion){
        String mac = getVRouterL3Mac(vRouterUuid, struct.getL3Uuid());
        VpcFirewallRuleSetVO ruleSetVO = dbf.findByUuid(struct.getRuleSetUuid(), VpcFirewallRuleSetVO.class);
        VpcFirewallCommands.InterfaceRuleSetRef ref = new VpcFirewallCommands.InterfaceRuleSetRef();
        ref.setMac(mac);
        ref.setForward(struct.getForward());
        ref.setRuleSetInfo(ruleSetVO.toRuleSetInfo());

        VpcFirewallCommands.DetachRuleSetCmd cmd = new VpcFirewallCommands.DetachRuleSetCmd();
        cmd.setRef(ref);

        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setCheckStatus(true);
        cmsg.setPath("/fw/delete/rule");
        cmsg.setVmInstanceUuid(vRouterUuid);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vRouterUuid);
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rreply) {
                if(rreply.isSuccess()){
                    VpcFirewallCommands.DeleteFirewallRuleRsp rsp = ((VirtualRouterAsyncHttpCallReply)rreply).toResponse(VpcFirewallCommands.DeleteFirewallRuleRsp.class);
                    if(rsp.isSuccess()){
                        completion.success();
                    }else {
                        completion.fail(Platform.operr("failed detach ruleSet[uuid:%s] to l3[uuid:%s]", struct.getRuleSetUuid(), struct.getL3Uuid()));
                    }
                }else {
                    completion.fail(rreply.getError());
                }
            }
        });
    }

    /**
     * Like attach, only the uuid struct is sent, so the peer resolves its own MAC for the L3.
     */
    private void submitDetachRuleSetFromNicToHAVRouter(String vRouterUuid, RuleSetL3RefStruct struct, Completion completion){
        String peerUuid = VpcHaGroupOperator.getVpcHaRouterPeerUuid(vRouterUuid);
        if (peerUuid == null) {
            completion.success();
            return;
        }

        VirtualRouterHaTask task = new VirtualRouterHaTask();
        task.setTaskName("fwDetachRuleSet");
        task.setOriginRouterUuid(vRouterUuid);
        task.setPeerRouterUuid(peerUuid);
        task.setJsonData(JSONObjectUtil.toJsonString(struct));

        haBackend.submitVirtualRouterHaTask(task, completion);
    }

    /**
     * Detach never fails because of the firewall: a sync error is logged and reported as success.
     */
    @Override
    public void afterDetachVirtualRouterNic(VmNicInventory nic, Completion completion) {
        syncConfigAfterNicChanged(nic, new Completion(completion) {
            @Override
            public void success() {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                logger.warn(String.format("failed to sync firewall config after detaching nic[uuid:%s], %s", nic.getUuid(), errorCode));
                completion.success();
            }
        });
    }

    /**
     * Only routers whose appliance type is vpcvrouter are synced; other routers and routers
     * without a bound firewall complete at once. When several firewall uuids are returned, only
     * the first is synced.
     */
    private void syncConfigAfterNicChanged(VmNicInventory nic, Completion completion){
        VirtualRouterVmInventory vrInv = VirtualRouterVmInventory.valueOf(dbf.findByUuid(nic.getVmInstanceUuid(), VirtualRouterVmVO.class));
        if(!"vpcvrouter".equals(vrInv.getApplianceVmType())){
            completion.success();
            return;
        }
        List<String> vpcFirewallUuids = fcp.getServiceUuidsByRouterUuid(vrInv.getUuid(), VpcFirewallVO.class.getSimpleName());
        if(CollectionUtils.isEmpty(vpcFirewallUuids)){
            completion.success();
            return;
        }

        // The inner completion has no parent; its success and fail forward to completion, dropping
        // the inventory.
        syncFirewallConfig(vpcFirewallUuids.get(0), vrInv.getUuid(), new ReturnValueCompletion<VpcFirewallInventory>(null) {
            @Override
            public void success(VpcFirewallInventory returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Deletes the database records of every firewall bound to the router, without any agent call.
     */
    @Override
    public void beforeCleanUp(VmInstanceInventory vrInv) {
        List<String> firewalls = fcp.getServiceUuidsByRouterUuid(vrInv.getUuid(), VpcFirewallVO.class.getSimpleName());
        if(CollectionUtils.isNotEmpty(firewalls)){
            FirewallHelper.cleanFirewallDB(firewalls);
        }
    }

    /**
     * Joins the router's nics with their L3 networks; nics without an L3 are left out. Each row
     * yields category, MAC, L3 uuid and name, read by position, so the select list order must
     * match the t.get indexes. Example: a router with two nics on different L3s yields two
     * entries.
     */
    private List<VpcFirewallCommands.NicTypeInfo> getVRouterNicInfo(String vRouterUuid){
        List<Tuple> tuples = SQL.New("select l3.category, vmNic.mac, l3.uuid, l3.name from L3NetworkVO l3, VmNicVO vmNic  where vmNic.vmInstanceUuid = :vRouterUuid and vmNic.l3NetworkUuid is not null and vmNic.l3NetworkUuid = l3.uuid", Tuple.class)
                .param("vRouterUuid", vRouterUuid)
                .list();

        List<VpcFirewallCommands.NicTypeInfo> nicTypeInfos = new ArrayList<>();
        for(Tuple t : tuples){
            VpcFirewallCommands.NicTypeInfo nicTypeInfo = new VpcFirewallCommands.NicTypeInfo();
            L3NetworkCategory nicType = t.get(0, L3NetworkCategory.class);
            String mac = t.get(1, String.class);
            String l3Uuid = t.get(2, String.class);
            String l3Name = t.get(3, String.class);
            nicTypeInfo.setL3Uuid(l3Uuid);
            nicTypeInfo.setNicType(nicType.toString());
            nicTypeInfo.setMac(mac);
            nicTypeInfo.setL3Name(l3Name);
            nicTypeInfos.add(nicTypeInfo);
        }
        return nicTypeInfos;
    }

    /**
     * Builds a fresh list of nine handlers, keyed by task name, on each call. Each handler turns
     * the task's JSON back into a command or struct and reuses the same router-call method as the
     * primary path, so the peer hits the same endpoint with the same error handling.
     */
    @Override
    public List<VirtualRouterHaCallbackStruct> getCallback() {
        List<VirtualRouterHaCallbackStruct> structs = new ArrayList<>();
        VirtualRouterHaCallbackStruct fwUpdateRuleSet = new VirtualRouterHaCallbackStruct();
        fwUpdateRuleSet.type = "fwUpdateRuleSet";
        fwUpdateRuleSet.callback = new VirtualRouterHaCallbackInterface() {
            @Override
            public void callBack(String vrUuid, VirtualRouterHaTask task, Completion completion) {
                // The MAC was set to the peer's nic before serialization, so the command is sent
                // unchanged.
                VpcFirewallCommands.UpdateRuleSetCmd cmd = JSONObjectUtil.toObject(task.getJsonData(), VpcFirewallCommands.UpdateRuleSetCmd.class);
                updateRuleSetActionToVRouter(vrUuid, cmd, completion);
            }
        };
        structs.add(fwUpdateRuleSet);

        VirtualRouterHaCallbackStruct fwCreateRule = new VirtualRouterHaCallbackStruct();
        fwCreateRule.type = "fwCreateRule";
        fwCreateRule.callback = new VirtualRouterHaCallbackInterface() {
            @Override
            public void callBack(String vrUuid, VirtualRouterHaTask task, Completion completion) {
                // The ref in the JSON already carries the peer's MAC and the single rule.
                VpcFirewallCommands.CreateFirewallRuleCmd cmd = JSONObjectUtil.toObject(task.getJsonData(), VpcFirewallCommands.CreateFirewallRuleCmd.class);
                submitCreateFirewallRuleToVRouter(vrUuid, cmd, completion);
            }
        };
        structs.add(fwCreateRule);

        VirtualRouterHaCallbackStruct fwDeleteFirewall = new VirtualRouterHaCallbackStruct();
        fwDeleteFirewall.type = "fwDeleteFirewall";
        fwDeleteFirewall.callback = new VirtualRouterHaCallbackInterface() {
            @Override
            public void callBack(String vrUuid, VirtualRouterHaTask task, Completion completion) {
                // Carries no JSON; the command is rebuilt from vrUuid's own nics.
                submitDeleteFirewallToVRouter(vrUuid, completion);
            }
        };
        structs.add(fwDeleteFirewall);

        VirtualRouterHaCallbackStruct fwCreateRuleSet = new VirtualRouterHaCallbackStruct();
        fwCreateRuleSet.type = "fwCreateRuleSet";
        fwCreateRuleSet.callback = new VirtualRouterHaCallbackInterface() {
            @Override
            public void callBack(String vrUuid, VirtualRouterHaTask task, Completion completion) {
                VpcFirewallCommands.CreateFirewallRuleSetCmd cmd = JSONObjectUtil.toObject(task.getJsonData(), VpcFirewallCommands.CreateFirewallRuleSetCmd.class);
                // The command is sent to vrUuid exactly as deserialized.
                submitCreateFirewallRuleSetToVRouter(vrUuid, cmd, completion);
            }
        };
        structs.add(fwCreateRuleSet);

        VirtualRouterHaCallbackStruct fwDeleteRule = new VirtualRouterHaCallbackStruct();
        fwDeleteRule.type = "fwDeleteRule";
        fwDeleteRule.callback = new VirtualRouterHaCallbackInterface() {
            @Override
            public void callBack(String vrUuid, VirtualRouterHaTask task, Completion completion) {
                // The ref in the JSON already carries the peer's MAC and the rule to remove.
                VpcFirewallCommands.DeleteFirewallRuleCmd cmd = JSONObjectUtil.toObject(task.getJsonData(), VpcFirewallCommands.DeleteFirewallRuleCmd.class);
                submitDeleteFirewallRuleToVRouter(vrUuid, cmd, completion);
            }
        };
        structs.add(fwDeleteRule);

        VirtualRouterHaCallbackStruct fwChangeStateRule = new VirtualRouterHaCallbackStruct();
        fwChangeStateRule.type = "fwChangeStateRule";
        fwChangeStateRule.callback = new VirtualRouterHaCallbackInterface() {
            @Override
            public void callBack(String vrUuid, VirtualRouterHaTask task, Completion completion) {
                // Rule, state, forward type and the peer's MAC all come from the serialized
                // command.
                VpcFirewallCommands.ChangeFirewallRuleStateCmd cmd = JSONObjectUtil.toObject(task.getJsonData(), VpcFirewallCommands.ChangeFirewallRuleStateCmd.class);
                submitChangeFirewallRuleStateToVRouter(vrUuid, cmd, completion);
            }
        };
        structs.add(fwChangeStateRule);

        VirtualRouterHaCallbackStruct fwAttachRuleSet = new VirtualRouterHaCallbackStruct();
        fwAttachRuleSet.type = "fwAttachRuleSet";
        fwAttachRuleSet.callback = new VirtualRouterHaCallbackInterface() {
            @Override
            public void callBack(String vrUuid, VirtualRouterHaTask task, Completion completion) {
                // The struct holds only uuids, so the MAC and rule set are resolved on vrUuid when
                // the command is built.
                RuleSetL3RefStruct struct = JSONObjectUtil.toObject(task.getJsonData(), RuleSetL3RefStruct.class);
                submitAttachRuleSetToNicToVRouter(vrUuid, struct, completion);
            }
        };
        structs.add(fwAttachRuleSet);

        VirtualRouterHaCallbackStruct fwDetachRuleSet = new VirtualRouterHaCallbackStruct();
        fwDetachRuleSet.type = "fwDetachRuleSet";
        fwDetachRuleSet.callback = new VirtualRouterHaCallbackInterface() {
            @Override
            public void callBack(String vrUuid, VirtualRouterHaTask task, Completion completion) {
                // Resolves the MAC on vrUuid from the struct's L3 uuid, as the attach handler
                // does.
                RuleSetL3RefStruct struct = JSONObjectUtil.toObject(task.getJsonData(), RuleSetL3RefStruct.class);
                submitDetachRuleSetFromNicToVRouter(vrUuid, struct, completion);
            }
        };
        structs.add(fwDetachRuleSet);

        VirtualRouterHaCallbackStruct fwApplyRuleSetChanges = new VirtualRouterHaCallbackStruct();
        fwApplyRuleSetChanges.type = "fwApplyRuleSetChanges";
        fwApplyRuleSetChanges.callback = new VirtualRouterHaCallbackInterface() {
            @Override
            public void callBack(String vrUuid, VirtualRouterHaTask task, Completion completion) {
                // The refs in the JSON already hold the peer's MACs, set before submission.
                VpcFirewallCommands.ApplyRuleSetChangesCmd cmd = JSONObjectUtil.toObject(task.getJsonData(), VpcFirewallCommands.ApplyRuleSetChangesCmd.class);
                submitApplyRuleSetChangesToVRouter(vrUuid, cmd, completion);
            }
        };
        structs.add(fwApplyRuleSetChanges);
        return structs;
    }
}
