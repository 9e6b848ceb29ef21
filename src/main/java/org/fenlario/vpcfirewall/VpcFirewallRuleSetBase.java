/*
 * Handles every message sent to one VPC firewall ruleset, keeping its rules in the database and
 * pushing them to the virtual router behind each attached firewall. A non-default ruleset stages
 * its edits. Changed or deleted rules become expired rows, new rules are stored unapplied, and the
 * ruleset is flagged not applied. An apply-changes request later sends the staged deletions and
 * additions to every attached firewall's router and only then commits the database. A default
 * ruleset must have exactly one interface reference, and each rule change goes to its router at
 * once through internal vRouter messages. Attach, detach, ruleset deletion, apply-changes and the
 * vRouter-level messages are queued under one sync signature per ruleset, so those tasks run one
 * at a time.
 */
package org.fenlario.vpcfirewall;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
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
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.vpc.VpcRouterVmVO;
import org.fenlario.utils.ObjectUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vpcfirewall.api.APIApplyRuleSetChangesEvent;
import org.fenlario.vpcfirewall.api.APIApplyRuleSetChangesMsg;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Event;
import org.fenlario.vpcfirewall.api.APIAttachFirewallRuleSetToL3Msg;
import org.fenlario.vpcfirewall.api.APIChangeFirewallRuleStateEvent;
import org.fenlario.vpcfirewall.api.APIChangeFirewallRuleStateMsg;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleEvent;
import org.fenlario.vpcfirewall.api.APICreateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleEvent;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleSetEvent;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.APIDetachFirewallRuleSetFromL3Event;
import org.fenlario.vpcfirewall.api.APIDetachFirewallRuleSetFromL3Msg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleEvent;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleMsg;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleSetEvent;
import org.fenlario.vpcfirewall.api.APIUpdateFirewallRuleSetMsg;
import org.fenlario.vpcfirewall.api.ApplyRuleSetChangesMsg;
import org.fenlario.vpcfirewall.api.ChangeFirewallRuleStateOnVRouterMsg;
import org.fenlario.vpcfirewall.api.CreateFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.api.CreateFirewallRulesMsg;
import org.fenlario.vpcfirewall.api.CreateFirewallRulesReply;
import org.fenlario.vpcfirewall.api.DeleteFirewallRuleOnVRouterMsg;
import org.fenlario.vpcfirewall.api.DeleteFirewallRulesMsg;
import org.fenlario.vpcfirewall.api.DeleteFirewallRulesReply;
import org.fenlario.vpcfirewall.entity.ActionType;
import org.fenlario.vpcfirewall.entity.FirewallRuleState;
import org.fenlario.vpcfirewall.entity.PacketsForwardType;
import org.fenlario.vpcfirewall.entity.ProtocolType;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetL3RefVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleSetVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallRuleVO_;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

/**
 * Instances are created with new for one ruleset row. Spring's configurable support fills the
 * autowired fields below, and because preConstruction is true they are set before the constructor
 * body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcFirewallRuleSetBase {
	protected static final CLogger logger = Utils.getLogger(VpcFirewallRuleSetBase.class);

	@Autowired
	protected DatabaseFacade dbf;
	@Autowired
	protected CloudBus bus;
	@Autowired
	protected ThreadFacade thdf;
	@Autowired
	protected CascadeFacade casf;
	@Autowired
	protected ErrorFacade errf;
	@Autowired
	protected EventFacade evtf;
	/**
	 * Backend that issues the actual commands to a virtual router; every router-side change in
	 * this class, including attach, detach, apply and the per-rule vRouter messages, goes through
	 * it.
	 */
	@Autowired
	VpcFirewallBackend bkd;
	/**
	 * Maps a firewall uuid to the uuids of the routers that provide it; getFirewallRelatedVpc is
	 * its only caller here.
	 */
	@Autowired
	private VpcFirewallConfigProxy fcp;

	/**
	 * Set to the same instance as self in the constructor; refresh replaces self but leaves this
	 * field as it was.
	 */
	protected VpcFirewallRuleSetVO originCopy;
	/**
	 * Cached ruleset row. Most handlers branch on its isDefault flag, and applyRuleSetChanges
	 * reads its applied flag and rule list from this object, not from a fresh query.
	 */
	protected VpcFirewallRuleSetVO self;
	/**
	 * Sync signature for every chainSubmit in this class. Tasks for one ruleset queue behind each
	 * other, while other rulesets use other signatures.
	 */
	protected String syncThreadName;

	protected VpcFirewallRuleSetVO getSelf() {
		return self;
	}

	protected VpcFirewallRuleSetInventory getSelfInventory() {
		return VpcFirewallRuleSetInventory.valueOf(getSelf());
	}

	/**
	 * Package-private; the signature is built once here from the uuid, so it stays the same across
	 * refresh.
	 */
	VpcFirewallRuleSetBase(VpcFirewallRuleSetVO self) {
		this.self = self;
		this.originCopy = self;
		this.syncThreadName = "Firewall-RuleSet-" + self.getUuid();
	}

	/**
	 * Writes the flag directly to the row by uuid and does not change the cached self object; each
	 * staging path calls it so that a later apply-changes finds work to do.
	 */
	protected void tagSelfNotApplied() {
		SQL.New(VpcFirewallRuleSetVO.class)
				.eq(ResourceVO_.uuid, self.getUuid())
				.set(VpcFirewallRuleSetVO_.isApplied, false)
				.update();
	}

	/**
	 * Counterpart of tagSelfNotApplied, called only after staged changes have been committed to
	 * the database.
	 */
	protected void tagSelfApplied() {
		SQL.New(VpcFirewallRuleSetVO.class)
				.eq(ResourceVO_.uuid, self.getUuid())
				.set(VpcFirewallRuleSetVO_.isApplied, true)
				.update();
	}

	/**
	 * Reloads self from the database and throws a RESOURCE_NOT_FOUND failure when the row has
	 * gone, so callers never keep working on a deleted ruleset.
	 */
	protected void refresh() {
		VpcFirewallRuleSetVO vo = dbf.reload(self);
		if (vo == null) {
			throw new OperationFailureException(errf.instantiateErrorCode(SysErrors.RESOURCE_NOT_FOUND,
					String.format("cannot find vpcFirewallRuleSet[uuid:%s], it may have been deleted", self.getUuid())));
		}
		self = vo;
	}

	@MessageSafe
	public void handleMessage(Message msg) {
		if (msg instanceof APIMessage) {
			handleApiMessage((APIMessage) msg);
		} else {
			handleLocalMessage(msg);
		}
	}

	protected void handleApiMessage(APIMessage msg) {
		if (msg instanceof APIApplyRuleSetChangesMsg) {
			handle((APIApplyRuleSetChangesMsg) msg);
		} else if (msg instanceof APIUpdateFirewallRuleSetMsg) {
			handle((APIUpdateFirewallRuleSetMsg) msg);
		} else if (msg instanceof APIUpdateFirewallRuleMsg) {
			handle((APIUpdateFirewallRuleMsg) msg);
		} else if (msg instanceof APIDeleteFirewallRuleSetMsg) {
			handle((APIDeleteFirewallRuleSetMsg) msg);
		} else if (msg instanceof APIAttachFirewallRuleSetToL3Msg) {
			handle((APIAttachFirewallRuleSetToL3Msg) msg);
		} else if (msg instanceof APIDeleteFirewallRuleMsg) {
			handle((APIDeleteFirewallRuleMsg) msg);
		} else if (msg instanceof APIChangeFirewallRuleStateMsg) {
			handle((APIChangeFirewallRuleStateMsg) msg);
		} else if (msg instanceof APICreateFirewallRuleMsg) {
			handle((APICreateFirewallRuleMsg) msg);
		} else if (msg instanceof APIDetachFirewallRuleSetFromL3Msg) {
			handle((APIDetachFirewallRuleSetFromL3Msg) msg);
		} else {
			bus.dealWithUnknownMessage(msg);
		}
	}

	protected void handleLocalMessage(Message msg) {
		if (msg instanceof CreateFirewallRuleOnVRouterMsg) {
			handle((CreateFirewallRuleOnVRouterMsg) msg);
		} else if (msg instanceof DeleteFirewallRuleOnVRouterMsg) {
			handle((DeleteFirewallRuleOnVRouterMsg) msg);
		} else if (msg instanceof ApplyRuleSetChangesMsg) {
			handle((ApplyRuleSetChangesMsg) msg);
		} else if (msg instanceof ChangeFirewallRuleStateOnVRouterMsg) {
			handle((ChangeFirewallRuleStateOnVRouterMsg) msg);
		} else if (msg instanceof CreateFirewallRulesMsg) {
			handle((CreateFirewallRulesMsg) msg);
		} else if (msg instanceof DeleteFirewallRulesMsg) {
			handle((DeleteFirewallRulesMsg) msg);
		} else {
			bus.dealWithUnknownMessage(msg);
		}
	}

	/**
	 * The replacement starts as a full copy of the old rule, so fields the message does not carry,
	 * such as the account uuid, are kept. A fresh uuid then makes it a separate row, which lets
	 * the old row survive as an expired one.
	 */
	private VpcFirewallRuleVO createVOFromMessage(APIUpdateFirewallRuleMsg msg, VpcFirewallRuleVO old) {
		VpcFirewallRuleVO vo = ObjectUtils.newAndCopy(old, old.getClass());
		vo.setUuid(Platform.getUuid());
		vo.setRuleSetUuid(msg.getRuleSetUuid());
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
		// With an empty protocol, the copied protocol of the old rule is kept. Hyphens become
		// underscores and the name is upper-cased, as the interceptor checked it, so "tcp-udp"
		// matches TCP_UDP.
		if (StringUtils.isNotEmpty(msg.getProtocol())) {
			vo.setProtocol(ProtocolType.fromApiName(msg.getProtocol()));
		}
		vo.setRuleNumber(msg.getRuleNumber());
		vo.setTcpFlag(msg.getTcpFlag());
		// the new rule is not applied yet
		vo.setApplied(false);

		return vo;
	}

	/**
	 * Compares the rebuilt rule with the stored one, then takes one of three paths:
	 * description-only save, staged replacement in a non-default ruleset, or an immediate router
	 * update in a default ruleset.
	 */
	private void handle(APIUpdateFirewallRuleMsg msg) {
		VpcFirewallRuleVO old = dbf.findByUuid(msg.getUuid(), VpcFirewallRuleVO.class);
		// A changed rule number means the old rule is removed from the router before the new one
		// is created, because the router addresses the rule by its number.
		boolean isNewRule = msg.getRuleNumber() != old.getRuleNumber();
		VpcFirewallRuleVO newest = createVOFromMessage(msg, old);
		// no changes, only update description
		APIUpdateFirewallRuleEvent evt = new APIUpdateFirewallRuleEvent(msg.getId());
		if (old.equals(newest)) {
			// Null-aware inequality: a null old description differs from any non-null new one, and
			// when both are null nothing is written.
			if ((old.getDescription() == null) ? newest.getDescription() != null : !old.getDescription().equals(newest.getDescription())) {
				old.setDescription(msg.getDescription());
				dbf.persistAndRefresh(old);
			}
			evt.setInventory(VpcFirewallRuleInventory.valueOf(old));
			bus.publish(evt);
			return;
		}

		// non-default ruleset: keep the change until the ruleset changes are applied
		if (!self.isDefault()) {
			old.setExpired(true);
			// A rule that was never applied has nothing on the router to remove, so its row is
			// dropped. An applied one stays as an expired row so that apply-changes can delete it
			// from the router.
			if (!old.isApplied()) {
				dbf.remove(old);
			} else {
				dbf.update(old);
			}
			// The event carries the replacement row, so the caller sees a new uuid for the edited
			// rule in this path.
			evt.setInventory(VpcFirewallRuleInventory.valueOf(dbf.persistAndRefresh(newest)));
			tagSelfNotApplied();
			bus.publish(evt);
			return;
		}

		// Throws unless the ruleset has exactly one interface reference, which stops the flow
		// before any router message is sent.
		final VpcFirewallRuleSetL3RefVO refVO = getDefaultRuleSetL3Ref();
		// The router uuid serves as the target router in both messages and as the key for routing
		// them to a service node.
		final String vpcUuid = getFirewallRelatedVpc(refVO.getVpcFirewallUuid()).getUuid();

		FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
		chain.setName(String.format("update-firewall-rule=%s", msg.getUuid()));
		chain.then(new NoRollbackFlow() {
			String __name__ = "delete-old-firewall-rule";

			@Override
			public void run(FlowTrigger trigger, Map data) {
				// With an unchanged rule number no delete is sent, and only the create step below
				// runs.
				if (!isNewRule) {
					trigger.next();
					return;
				}
				DeleteFirewallRuleOnVRouterMsg smsg = new DeleteFirewallRuleOnVRouterMsg();
				smsg.setRefVO(refVO);
				smsg.setRuleUuid(msg.getUuid());
				smsg.setVpcUuid(vpcUuid);
				// Routes the message to the vpcFirewall service on the node picked for the router
				// uuid.
				bus.makeTargetServiceIdByResourceUuid(smsg, "vpcFirewall", vpcUuid);
				bus.send(smsg, new CloudBusCallBack(trigger) {
					@Override
					public void run(MessageReply reply) {
						if (!reply.isSuccess()) {
							trigger.fail(reply.getError());
							return;
						}
						trigger.next();
					}
				});
			}
		}).then(new NoRollbackFlow() {
			String __name__ = "update-firewall-rule";

			@Override
			public void run(FlowTrigger trigger, Map data) {
				// The new values keep the old uuid, so the row is updated in place and then sent
				// to the router. When the router fails, the old row is put back.
				newest.setUuid(old.getUuid());
				// The row is marked applied and written before the router answers; the failure
				// branch below restores the old values.
				newest.setApplied(true);
				dbf.update(newest);
				CreateFirewallRuleOnVRouterMsg smsg = new CreateFirewallRuleOnVRouterMsg();
				// The message uuid equals old.getUuid(), which newest now carries, so the vRouter
				// handler loads the updated row.
				smsg.setRuleUuid(msg.getUuid());
				smsg.setRefVO(refVO);
				smsg.setVpcUuid(vpcUuid);
				bus.makeTargetServiceIdByResourceUuid(smsg, "vpcFirewall", vpcUuid);
				bus.send(smsg, new CloudBusCallBack(trigger) {
					@Override
					public void run(MessageReply reply) {
						if (!reply.isSuccess()) {
							dbf.update(old);
							trigger.fail(reply.getError());
							return;
						}
						// The inventory is set only on success, so the error path publishes an
						// event that has an error code and no inventory.
						evt.setInventory(VpcFirewallRuleInventory.valueOf(newest));
						trigger.next();
					}
				});
			}
		}).done(new FlowDoneHandler(msg) {
			@Override
			public void handle(Map data) {
				bus.publish(evt);
			}
		}).error(new FlowErrorHandler(msg) {
			@Override
			public void handle(ErrorCode errCode, Map data) {
				evt.setErrorCode(errCode);
				bus.publish(evt);
			}
		}).start();
	}

	/**
	 * The new state is sent to the router with the rule. It is persisted by the sender on
	 * success. Every path replies and calls chain.next, so the ruleset's queue never stalls.
	 */
	private void handle(ChangeFirewallRuleStateOnVRouterMsg msg) {
		// Queued on the ruleset's signature so the state change does not overlap other router work
		// for the same ruleset.
		thdf.chainSubmit(new ChainTask(msg) {
			@Override
			public String getSyncSignature() {
				return syncThreadName;
			}

			@Override
			public void run(SyncTaskChain chain) {
				// The backend gets the whole message, including the new state and the interface
				// reference set by the API handler.
				bkd.changeFirewallRuleState(msg, new Completion(chain) {
					@Override
					public void success() {
						bus.reply(msg, new MessageReply());
						chain.next();
					}

					@Override
					public void fail(ErrorCode errorCode) {
						MessageReply reply = new MessageReply();
						reply.setError(errorCode);
						bus.reply(msg, reply);
						chain.next();
					}
				});
			}

			@Override
			public String getName() {
				return "change-rule-state-on-virtual-router";
			}
		});
	}

	/**
	 * Three paths: unchanged state publishes the current rule, a non-default ruleset stages a
	 * replacement row, and a default ruleset changes the router first.
	 */
	private void handle(APIChangeFirewallRuleStateMsg msg) {
		APIChangeFirewallRuleStateEvent evt = new APIChangeFirewallRuleStateEvent(msg.getId());
		VpcFirewallRuleVO vo = dbf.findByUuid(msg.getUuid(), VpcFirewallRuleVO.class);
		// Copied before anything is changed, so the staged replacement starts from the stored
		// values.
		VpcFirewallRuleVO newest = ObjectUtils.newAndCopy(vo, vo.getClass());
		// no changes, publish event
		if (vo.getState().toString().equals(msg.getState())) {
			evt.setInventory(VpcFirewallRuleInventory.valueOf(vo));
			bus.publish(evt);
			return;
		}

		if (!self.isDefault()) {
			// expire vo
			vo.setExpired(true);
			// An applied rule stays as an expired row for apply-changes to remove from the router;
			// an unapplied one is deleted at once.
			if (vo.isApplied()) {
				dbf.update(vo);
			} else {
				dbf.remove(vo);
			}

			// create new vo
			newest.setUuid(Platform.getUuid());
			newest.setApplied(false);
			newest.setState(FirewallRuleState.valueOf(msg.getState()));
			tagSelfNotApplied();
			evt.setInventory(VpcFirewallRuleInventory.valueOf(dbf.persistAndRefresh(newest)));
			bus.publish(evt);
			return;
		}

		// default ruleset: change the rule state on the vRouter right away
		ChangeFirewallRuleStateOnVRouterMsg smsg = new ChangeFirewallRuleStateOnVRouterMsg();
		smsg.setRuleUuid(msg.getUuid());
		smsg.setState(FirewallRuleState.valueOf(msg.getState()));
		smsg.setRefVO(getDefaultRuleSetL3Ref());
		smsg.setVpcUuid(getFirewallRelatedVpc(smsg.getRefVO().getVpcFirewallUuid()).getUuid());
		// This message is routed by the ruleset uuid, while the rule update path routes by the
		// router uuid.
		bus.makeTargetServiceIdByResourceUuid(smsg, "vpcFirewall", self.getUuid());
		bus.send(smsg, new CloudBusCallBack(smsg) {
			@Override
			public void run(MessageReply reply) {
				if (!reply.isSuccess()) {
					evt.setErrorCode(reply.getError());
				} else {
					// only update rule state
					vo.setState(FirewallRuleState.valueOf(msg.getState()));
					vo.setApplied(true);
					evt.setInventory(VpcFirewallRuleInventory.valueOf(dbf.updateAndRefresh(vo)));
				}
				bus.publish(evt);
			}
		});
	}

	/**
	 * Calls the backend first and stores the ruleset-to-L3 reference only on success, so a failed
	 * attach leaves no reference row. Both branches publish the event and call completion.done,
	 * which releases the ruleset's queue.
	 */
	private void attachRuleSet(APIAttachFirewallRuleSetToL3Msg msg, NoErrorCompletion completion) {
		APIAttachFirewallRuleSetToL3Event evt = new APIAttachFirewallRuleSetToL3Event(msg.getId());

		VpcRouterVmVO vo = getFirewallRelatedVpc(msg.getVpcFirewallUuid());
		bkd.attachRuleSetToNic(vo.getUuid(), msg, new Completion(completion) {
			@Override
			public void success() {
				VpcFirewallRuleSetL3RefVO ref = new VpcFirewallRuleSetL3RefVO();
				ref.setRuleSetUuid(msg.getRuleSetUuid());
				// valueOf needs the exact enum constant name; any other forward text throws
				// IllegalArgumentException.
				ref.setPacketsForwardType(PacketsForwardType.valueOf(msg.getForward()));
				ref.setL3NetworkUuid(msg.getL3Uuid());
				ref.setVpcFirewallUuid(msg.getVpcFirewallUuid());
				evt.setInventory(VpcFirewallRuleSetL3RefInventory.valueOf(dbf.persistAndRefresh(ref)));
				bus.publish(evt);
				completion.done();
			}

			@Override
			public void fail(ErrorCode errorCode) {
				evt.setErrorCode(errorCode);
				bus.publish(evt);
				completion.done();
			}
		});
	}

	/**
	 * Mirrors attachRuleSet: the router is changed first, and the reference row is deleted only
	 * after the backend reports success.
	 */
	private void detachRuleSet(APIDetachFirewallRuleSetFromL3Msg msg, NoErrorCompletion completion){
		APIDetachFirewallRuleSetFromL3Event evt = new APIDetachFirewallRuleSetFromL3Event(msg.getId());

		VpcRouterVmVO vo = getFirewallRelatedVpc(msg.getVpcFirewallUuid());
		bkd.detachRuleSetFromNic(vo.getUuid(), msg,
				new Completion(completion) {
					@Override
					public void success() {
						// Deletes only the reference that matches all four values: L3 network,
						// firewall, ruleset and forward type.
						SQL.New(VpcFirewallRuleSetL3RefVO.class)
								.eq(VpcFirewallRuleSetL3RefVO_.l3NetworkUuid, msg.getL3Uuid())
								.eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, msg.getVpcFirewallUuid())
								.eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, msg.getRuleSetUuid())
								.eq(VpcFirewallRuleSetL3RefVO_.packetsForwardType, PacketsForwardType.valueOf(msg.getForward()))
								.delete();
						bus.publish(evt);
						completion.done();
					}

					@Override
					public void fail(ErrorCode errorCode) {
						evt.setErrorCode(errorCode);
						bus.publish(evt);
						completion.done();
					}
				});
	}

	/**
	 * All interface references of this ruleset, across every firewall, L3 network and forward
	 * type.
	 */
	private List<VpcFirewallRuleSetL3RefVO> getAllRefs() {
		return Q.New(VpcFirewallRuleSetL3RefVO.class)
				.eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, self.getUuid())
				.list();
	}

	/**
	 * For each interface this ruleset is attached to, finds the other rulesets on that same
	 * firewall, L3 network and forward type. It rejects the apply when a new rule number is
	 * already used by an applied rule in any of them. For example, with new rules 10 and 20 and
	 * another ruleset on that interface holding applied rule 20, the check throws and reports 20.
	 */
	private void preDuplicateRuleNumberCheck(Map<String, List<VpcFirewallRuleSetL3RefVO>> refMap, List<VpcFirewallRuleVO> newRules) {
		// With no new rules nothing can clash, and no query runs.
		if (newRules.isEmpty()) {
			return;
		}
		for (Map.Entry<String, List<VpcFirewallRuleSetL3RefVO>> e : refMap.entrySet()) {
			e.getValue().forEach(ref -> {
				List<String> ruleSets = Q.New(VpcFirewallRuleSetL3RefVO.class)
						.select(VpcFirewallRuleSetL3RefVO_.ruleSetUuid)
						.eq(VpcFirewallRuleSetL3RefVO_.packetsForwardType,
								PacketsForwardType.valueOf(ref.getPacketsForwardType().toString()))
						.eq(VpcFirewallRuleSetL3RefVO_.l3NetworkUuid, ref.getL3NetworkUuid())
						.eq(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid, ref.getVpcFirewallUuid())
						.listValues();
				// Every new rule comes from self.getRules(), so the first one's ruleset uuid is
				// this ruleset's uuid, which is taken out of the list of rulesets to compare.
				ruleSets.remove(newRules.get(0).getRuleSetUuid());
				// no related ruleset, continue
				if (ruleSets.isEmpty()) {
					// Inside the lambda, return only skips to the next reference.
					return;
				}

				List<Integer> rules = Q.New(VpcFirewallRuleVO.class)
						.select(VpcFirewallRuleVO_.ruleNumber)
						.in(VpcFirewallRuleVO_.ruleSetUuid, ruleSets)
						.eq(VpcFirewallRuleVO_.isApplied, true)
						.listValues();
				if (rules.isEmpty()) {
					return;
				}

				// findAny reports one clashing number; when several clash, which one appears in
				// the message is not fixed.
				Optional<Integer> duplicateRuleNumber = newRules.stream().map(VpcFirewallRuleVO::getRuleNumber).filter(v -> rules.contains(v)).findAny();
				if (duplicateRuleNumber.isPresent()) {
					throw new ApiMessageInterceptionException(Platform.argerr("find duplicate rule numbers %s on firewall[%s],l3[%s],forward[%s]",
							duplicateRuleNumber.get(), ref.getVpcFirewallUuid(), ref.getL3NetworkUuid(), ref.getPacketsForwardType()));
				}
			});
		}
	}

	/**
	 * Runs the staged changes on every attached firewall, then commits them to the database, and
	 * reports the result through completion. The state check, the running check and the
	 * duplicate-number check all throw before any router is contacted.
	 */
	private void applyRuleSetChanges(Completion completion) {
		if (self.isApplied()) {
			// An applied ruleset has nothing staged, so the request fails instead of resending the
			// same rules.
			throw new OperationFailureException(Platform.operr("no changes in ruleset %s", self.getUuid()));
		}

		List<VpcFirewallRuleSetL3RefVO> refs = getAllRefs();
		// Expired rows are the staged deletions, whatever their applied flag.
		List<VpcFirewallRuleVO> needDeletedRules = self.getRules().stream().filter(VpcFirewallRuleVO::isExpired).collect(Collectors.toList());
		// A rule is new when it is neither applied nor expired. Expired rules are removed whatever
		// their applied flag is.
		List<VpcFirewallRuleVO> newRules = self.getRules().stream().filter(v -> !v.isApplied() && !v.isExpired()).collect(Collectors.toList());
		// only refresh db, not issue command to vr
		if (refs.isEmpty()) {
			logger.info(String.format("ruleset %s has not attached to any firewall", self.getUuid()));
			// drop expired rules
			dbf.removeCollection(needDeletedRules, VpcFirewallRuleVO.class);
			if (!newRules.isEmpty()) {
				List<String> uuids = newRules.stream().map(ResourceVO::getUuid).collect(Collectors.toList());
				SQL.New(VpcFirewallRuleVO.class)
						.set(VpcFirewallRuleVO_.isApplied, true).in(ResourceVO_.uuid, uuids).update();
			}
			tagSelfApplied();
			completion.success();
			return;
		}

		// Every attached firewall must sit on a Running router, so one stopped router aborts the
		// apply before any router is changed.
		Optional<String> firewall = refs.stream().map(VpcFirewallRuleSetL3RefVO::getVpcFirewallUuid).filter(this::isVpcNotRunning).findAny();
		if (firewall.isPresent()) {
			throw new OperationFailureException(Platform.operr("firewall %s related vpc not in running state", firewall.get()));
		}

		// Groups references by firewall so that each firewall's router gets one backend call. For
		// example, references (A, l3-1), (A, l3-2) and (B, l3-1) produce two calls: A with two
		// references and B with one.
		Map<String, List<VpcFirewallRuleSetL3RefVO>> refMap = refs.stream().collect(Collectors.groupingBy(VpcFirewallRuleSetL3RefVO::getVpcFirewallUuid));
		preDuplicateRuleNumberCheck(refMap, newRules);
		FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
		chain.setName(String.format("apply-ruleset-%s-changes", self.getUuid()));
		chain.then(new Flow() {
			String __name__ = "apply-changes";

			@Override
			public void run(FlowTrigger trigger, Map data) {
				// Every firewall is attempted; a failure is recorded here instead of stopping the
				// loop, and the loop is always continued through wcomp.done.
				ErrorCodeList errorCodes = new ErrorCodeList();
				new While<>(refMap.keySet()).each((firewallUuid, wcomp) -> {
					bkd.applyRuleSetChanges(needDeletedRules, newRules, refMap.get(firewallUuid), getFirewallRelatedVpc(firewallUuid).getUuid(), new Completion(wcomp) {
						@Override
						public void success() {
							wcomp.done();
						}

						@Override
						public void fail(ErrorCode errorCode) {
							errorCodes.getCauses().add(errorCode);
							wcomp.done();
						}
					});
				}).run(new WhileDoneCompletion(trigger) {
					@Override
					public void done(ErrorCodeList errorCodeList) {
						// Reads the failures from errorCodes filled above. The first one fails the
						// flow, so the database commit step does not run.
						if (!errorCodes.getCauses().isEmpty()) {
							trigger.fail(errorCodes.getCauses().get(0));
						} else {
							trigger.next();
						}
					}
				});
			}

			// Sends the same changes back with the two lists swapped; rollback errors are ignored.
			@Override
			public void rollback(FlowRollback trigger, Map data) {
				new While<>(refMap.keySet()).each((firewallUuid, wcomp) -> {
					bkd.applyRuleSetChanges(newRules, needDeletedRules, refMap.get(firewallUuid), getFirewallRelatedVpc(firewallUuid).getUuid(), new Completion(wcomp) {
						@Override
						public void success() {
							wcomp.done();
						}

						@Override
						public void fail(ErrorCode errorCode) {
							wcomp.done();
						}
					});
				}).run(new WhileDoneCompletion(trigger) {
					@Override
					public void done(ErrorCodeList errorCodeList) {
						// Continues the rollback after every firewall has been tried, whatever
						// each one answered.
						trigger.rollback();
					}
				});
			}
		}).then(new NoRollbackFlow() {
			// Database state changes only after every router accepted the changes. After a failure,
			// expired rows, unapplied rules and the ruleset's not-applied flag remain, so the
			// apply can be retried.
			@Override
			public void run(FlowTrigger trigger, Map data) {
				// Only reached after every router accepted; expired rows are deleted and new rules
				// flagged applied in bulk, and the bulk update is skipped when there are no new
				// rules.
				dbf.removeCollection(needDeletedRules, VpcFirewallRuleVO.class);
				if (!newRules.isEmpty()) {
					List<String> uuids = newRules.stream().map(ResourceVO::getUuid).collect(Collectors.toList());
					SQL.New(VpcFirewallRuleVO.class)
							.set(VpcFirewallRuleVO_.isApplied, true).in(ResourceVO_.uuid, uuids).update();
				}
				tagSelfApplied();
				trigger.next();
			}
		}).done(new FlowDoneHandler(completion) {
			@Override
			public void handle(Map data) {
				completion.success();
			}
		}).error(new FlowErrorHandler(completion) {
			@Override
			public void handle(ErrorCode errCode, Map data) {
				completion.fail(errCode);
			}
		}).start();
	}

	/**
	 * Sends the request on as an internal message to the local vpcFirewall service, so the work
	 * runs through the queued handler for ApplyRuleSetChangesMsg. The event carries only an error
	 * code, never an inventory.
	 */
	private void handle(APIApplyRuleSetChangesMsg msg) {
		final APIApplyRuleSetChangesEvent evt = new APIApplyRuleSetChangesEvent(msg.getId());
		ApplyRuleSetChangesMsg smsg = new ApplyRuleSetChangesMsg();
		smsg.setRuleSetUuid(msg.getUuid());
		bus.makeLocalServiceId(smsg, "vpcFirewall");
		bus.send(smsg, new CloudBusCallBack(msg) {
			@Override
			public void run(MessageReply reply) {
				if (!reply.isSuccess()) {
					evt.setErrorCode(reply.getError());
				}
				bus.publish(evt);
			}
		});
	}

	/**
	 * Queued on the ruleset's signature; attachRuleSet publishes the API event itself, and done
	 * only releases the queue for the next task.
	 */
	private void handle(APIAttachFirewallRuleSetToL3Msg msg) {
		thdf.chainSubmit(new ChainTask(msg) {
			@Override
			public String getSyncSignature() {
				return syncThreadName;
			}

			@Override
			public void run(SyncTaskChain chain) {
				attachRuleSet(msg, new NoErrorCompletion(chain) {
					@Override
					public void done() {
						chain.next();
					}
				});
			}

			@Override
			public String getName() {
				return "attach-ruleset";
			}
		});
	}

	/**
	 * Same queuing as attach; detachRuleSet publishes the event, and done moves the queue on.
	 */
	private void handle(APIDetachFirewallRuleSetFromL3Msg msg) {
		thdf.chainSubmit(new ChainTask(msg) {
			@Override
			public String getSyncSignature() {
				return syncThreadName;
			}

			@Override
			public void run(SyncTaskChain chain) {
				detachRuleSet(msg, new NoErrorCompletion(chain) {
					@Override
					public void done() {
						chain.next();
					}
				});
			}

			@Override
			public String getName() {
				return "detach-ruleset";
			}
		});
	}

	/**
	 * Only database rows change here: the ruleset's rules are bulk-deleted before the ruleset row,
	 * and no router command is sent.
	 */
	private void deleteFirewallRuleSet(APIDeleteFirewallRuleSetMsg msg, NoErrorCompletion completion) {
		SQL.New(VpcFirewallRuleVO.class).eq(VpcFirewallRuleVO_.ruleSetUuid, msg.getUuid()).delete();
		dbf.removeByPrimaryKey(msg.getUuid(), VpcFirewallRuleSetVO.class);

		completion.done();
	}

	private void handle(APIDeleteFirewallRuleSetMsg msg) {
		thdf.chainSubmit(new ChainTask(msg) {
			@Override
			public String getSyncSignature() {
				return syncThreadName;
			}

			@Override
			public void run(SyncTaskChain chain) {
				deleteFirewallRuleSet(msg, new NoErrorCompletion(chain) {
					@Override
					public void done() {
						// The event is published with no error in every case, since
						// deleteFirewallRuleSet always calls done.
						bus.publish(new APIDeleteFirewallRuleSetEvent(msg.getId()));
						chain.next();
					}
				});
			}

			@Override
			public String getName() {
				return "delete-ruleset";
			}
		});
	}

	/**
	 * Only a non-default ruleset takes imported rules; a default one answers an error. The rules are
	 * stored unapplied and reach the router when the ruleset changes are applied.
	 */
	private void handle(CreateFirewallRulesMsg msg) {
		final CreateFirewallRulesReply creply = new CreateFirewallRulesReply();
		List<VpcFirewallRuleVO> vpcFirewallRuleVOS = msg.getVpcFirewallRules();

		// only set rules in this ruleset
		if (!self.isDefault()) {
			for (VpcFirewallRuleVO ruleVO : vpcFirewallRuleVOS) {
				// Incoming rules are forced to unapplied whatever flag they carry, so the next
				// apply-changes sends them to the routers.
				ruleVO.setApplied(false);
			}
			tagSelfNotApplied();
			dbf.persistCollection(vpcFirewallRuleVOS);

			creply.setRuleSetUuid(self.getUuid());
			// Reply uuids follow the order of the incoming list.
			creply.setRuleUuids(vpcFirewallRuleVOS.stream().map(ResourceVO::getUuid).collect(Collectors.toList()));
			bus.reply(msg, creply);
			return;
		}
		creply.setError(Platform.operr("rules are imported into a non-default ruleset only, ruleset %s is a default one", self.getUuid()));
		bus.reply(msg, creply);
	}

	/**
	 * In a non-default ruleset the listed rules are only marked expired, and a later apply-changes
	 * removes them from routers and the database. Uuids with no row are simply missing from the
	 * query result.
	 */
	private void handle(DeleteFirewallRulesMsg msg) {
		DeleteFirewallRulesReply dReply = new DeleteFirewallRulesReply();
		List<VpcFirewallRuleVO> ruleVOS = Q.New(VpcFirewallRuleVO.class).in(ResourceVO_.uuid, msg.getRuleUuids()).list();

		if (!self.isDefault()) {
			for (VpcFirewallRuleVO ruleVO : ruleVOS) {
				ruleVO.setExpired(true);
			}
			dbf.updateCollection(ruleVOS);
			tagSelfNotApplied();
			bus.reply(msg, dReply);
			return;
		}
	}

	/**
	 * Every caller in this class reaches it only after the non-default branch has returned. No
	 * reference or two references both throw, and the message reports the count found.
	 */
	final VpcFirewallRuleSetL3RefVO getDefaultRuleSetL3Ref() {
		List<VpcFirewallRuleSetL3RefVO> refVOs = Q.New(VpcFirewallRuleSetL3RefVO.class)
				.eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, self.getUuid()).list();
		if (refVOs.size() != 1) {
			// should be attached to one forward
			throw new OperationFailureException(Platform.operr("default ruleset %s can only attached to one interface forward, but find %s related interface",
					self.getUuid(), refVOs.size()));
		}
		return refVOs.get(0);
	}

	/**
	 * Builds the rule from the message. A non-default ruleset stores it unapplied; a default
	 * ruleset stores it, sends it to the router and keeps it only on success.
	 */
	private void handle(APICreateFirewallRuleMsg msg) {
		APICreateFirewallRuleEvent evt = new APICreateFirewallRuleEvent(msg.getId());

		// build firewall rule vo
		VpcFirewallRuleVO vo = new VpcFirewallRuleVO();
		// A uuid chosen by the caller is used as given; otherwise a new one is generated.
		vo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
		vo.setRuleSetUuid(msg.getRuleSetUuid());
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
		if (StringUtils.isNotEmpty(msg.getProtocol())) {
			vo.setProtocol(ProtocolType.fromApiName(msg.getProtocol()));
		}
		vo.setRuleNumber(msg.getRuleNumber());
		vo.setTcpFlag(msg.getTcpFlag());
		// Ownership comes from the session of the API call, not from the ruleset.
		vo.setAccountUuid(msg.getSession().getAccountUuid());

		if (!self.isDefault()) {
			// non-default ruleset: the rule is applied with the ruleset changes later
			vo.setApplied(false);
			tagSelfNotApplied();
			vo = dbf.persistAndRefresh(vo);
			evt.setInventory(VpcFirewallRuleInventory.valueOf(vo));
			bus.publish(evt);
			return;
		}

		// The row has to exist before the vRouter message is sent, because that handler loads the
		// rule by uuid.
		final VpcFirewallRuleVO finalVO = dbf.persistAndRefresh(vo);
		CreateFirewallRuleOnVRouterMsg smsg = new CreateFirewallRuleOnVRouterMsg();
		smsg.setRuleUuid(vo.getUuid());
		smsg.setRefVO(getDefaultRuleSetL3Ref());
		smsg.setVpcUuid(getFirewallRelatedVpc(smsg.getRefVO().getVpcFirewallUuid()).getUuid());
		bus.makeLocalServiceId(smsg, "vpcFirewall");
		bus.send(smsg, new CloudBusCallBack(smsg) {
			@Override
			public void run(MessageReply reply) {
				if (!reply.isSuccess()) {
					evt.setErrorCode(reply.getError());
					// The stored row is deleted again on failure, so the default ruleset keeps
					// only rules the router accepted.
					dbf.remove(finalVO);
				} else {
					// change flag
					finalVO.setApplied(true);
					dbf.update(finalVO);
					evt.setInventory(VpcFirewallRuleInventory.valueOf(finalVO));
				}

				bus.publish(evt);
			}
		});
	}

	/**
	 * Queued so that an apply never overlaps attach, detach or per-rule router work of the same
	 * ruleset; both outcomes reply and then move the queue on.
	 */
	private void handle(ApplyRuleSetChangesMsg msg) {
		thdf.chainSubmit(new ChainTask(msg) {
			@Override
			public String getSyncSignature() {
				return syncThreadName;
			}

			@Override
			public void run(SyncTaskChain chain) {
				applyRuleSetChanges(new Completion(chain) {
					@Override
					public void success() {
						bus.reply(msg, new MessageReply());
						chain.next();
					}

					@Override
					public void fail(ErrorCode errorCode) {
						MessageReply reply = new MessageReply();
						reply.setError(errorCode);
						bus.reply(msg, reply);
						chain.next();
					}
				});
			}

			@Override
			public String getName() {
				return "apply-ruleset-changes";
			}
		});
	}

	/**
	 * In a non-default ruleset the rule is only marked expired for the next apply-changes. In a
	 * default ruleset the router is changed first and the row is deleted only after that succeeds.
	 */
	private void handle(APIDeleteFirewallRuleMsg msg) {
		APIDeleteFirewallRuleEvent evt = new APIDeleteFirewallRuleEvent(msg.getId());
		VpcFirewallRuleVO ruleVO = dbf.findByUuid(msg.getUuid(), VpcFirewallRuleVO.class);

		if (!self.isDefault()) {
			ruleVO.setExpired(true);
			dbf.updateAndRefresh(ruleVO);
			tagSelfNotApplied();
			bus.publish(evt);
			return;
		}

		DeleteFirewallRuleOnVRouterMsg smsg = new DeleteFirewallRuleOnVRouterMsg();
		smsg.setRuleUuid(msg.getUuid());
		smsg.setRefVO(getDefaultRuleSetL3Ref());
		smsg.setVpcUuid(getFirewallRelatedVpc(smsg.getRefVO().getVpcFirewallUuid()).getUuid());
		bus.makeLocalServiceId(smsg, "vpcFirewall");
		bus.send(smsg, new CloudBusCallBack(smsg) {
			@Override
			public void run(MessageReply reply) {
				if (!reply.isSuccess()) {
					evt.setErrorCode(reply.getError());
					bus.publish(evt);
					return;
				}

				// Deleted by uuid with a bulk statement, after the vRouter handler has already
				// marked the row expired.
				SQL.New(VpcFirewallRuleVO.class).eq(ResourceVO_.uuid, msg.getUuid()).delete();
				bus.publish(evt);
			}
		});
	}

	/**
	 * Loads the rule before calling the backend. It is marked expired only after the router
	 * confirms, and on failure the row is left untouched.
	 */
	private void handle(DeleteFirewallRuleOnVRouterMsg msg) {
		thdf.chainSubmit(new ChainTask(msg) {
			@Override
			public String getSyncSignature() {
				return syncThreadName;
			}

			@Override
			public void run(SyncTaskChain chain) {
				// remove the rule on the vRouter
				final VpcFirewallRuleVO rule = dbf.findByUuid(msg.getRuleUuid(), VpcFirewallRuleVO.class);
				bkd.deleteFirewallRule(self, msg, new Completion(chain) {
					@Override
					public void success() {
						// tag vo to expire
						rule.setExpired(true);
						dbf.updateAndRefresh(rule);

						MessageReply reply = new MessageReply();
						bus.reply(msg, reply);
						chain.next();
					}

					@Override
					public void fail(ErrorCode errorCode) {
						MessageReply reply = new MessageReply();
						reply.setError(errorCode);
						bus.reply(msg, reply);
						chain.next();
					}
				});
			}

			@Override
			public String getName() {
				return "delete-rule-on-virtual-router";
			}
		});
	}

	private void handle(CreateFirewallRuleOnVRouterMsg msg) {
		thdf.chainSubmit(new ChainTask(msg) {
			@Override
			public String getSyncSignature() {
				return syncThreadName;
			}

			@Override
			public void run(SyncTaskChain chain) {
				// The rule is looked up by uuid with a query. The API handlers write the row
				// before sending this message, so the lookup sees it.
				final VpcFirewallRuleVO rule = Q.New(VpcFirewallRuleVO.class).eq(ResourceVO_.uuid, msg.getRuleUuid()).find();
				bkd.createFirewallRule(self, msg, new Completion(chain) {
					@Override
					public void success() {
						// The applied flag is the record that the router holds this rule.
						rule.setApplied(true);
						dbf.update(rule);

						MessageReply reply = new MessageReply();
						bus.reply(msg, reply);
						chain.next();
					}

					@Override
					public void fail(ErrorCode errorCode) {
						// On router failure the row is deleted, so a rule the router refused does
						// not remain in the database.
						dbf.remove(rule);

						MessageReply reply = new MessageReply();
						reply.setError(errorCode);
						bus.reply(msg, reply);
						chain.next();
					}
				});
			}

			@Override
			public String getName() {
				return "create-rule-on-virtual-router";
			}
		});
	}

	/**
	 * Resolves a firewall to its router by asking for the routers that provide the service named
	 * after the firewall entity class. The first uuid in the list is used, and an empty or null
	 * list throws.
	 */
	final VpcRouterVmVO getFirewallRelatedVpc(String firewallUuid) {
		List<String> vrUuids = fcp.getVrUuidsByNetworkService(VpcFirewallVO.class.getSimpleName(), firewallUuid);
		if (CollectionUtils.isEmpty(vrUuids)) {
			throw new OperationFailureException(Platform.operr("cannot find vpcFirewall[uuid:%s] related vRouter", firewallUuid));
		}
		return dbf.findByUuid(vrUuids.get(0), VpcRouterVmVO.class);
	}

	/**
	 * The name and description are applied to the loaded row at once. A changed action type must
	 * first be accepted by the router, while other changes are saved directly.
	 */
	private void handle(APIUpdateFirewallRuleSetMsg msg) {
		APIUpdateFirewallRuleSetEvent evt = new APIUpdateFirewallRuleSetEvent(msg.getId());
		VpcFirewallRuleSetVO vo = dbf.findByUuid(msg.getUuid(), VpcFirewallRuleSetVO.class);

		// A null description means no change; an empty string still overwrites.
		if (msg.getDescription() != null) {
			vo.setDescription(msg.getDescription());
		}

		if (StringUtils.isNotEmpty(msg.getName())) {
			vo.setName(msg.getName());
		}

		final String actionType;
		// An empty action type, or one equal to the current value's name, counts as no change, so
		// the router is not contacted.
		if (StringUtils.isEmpty(msg.getActionType())
				|| msg.getActionType().equals(vo.getActionType().toString())) {
			actionType = null;
		} else {
			actionType = msg.getActionType();
		}

		if (actionType != null) {
			vo.setActionType(ActionType.valueOf(actionType));
			// The action is applied through the first reference's firewall only, since limit(1)
			// returns a single firewall uuid.
			String firewallUuid = Q.New(VpcFirewallRuleSetL3RefVO.class)
					.select(VpcFirewallRuleSetL3RefVO_.vpcFirewallUuid)
					.eq(VpcFirewallRuleSetL3RefVO_.ruleSetUuid, msg.getUuid())
					.limit(1)
					.findValue();
			bkd.updateRuleSetAction(getFirewallRelatedVpc(firewallUuid).getUuid(), vo, new Completion(msg) {
				@Override
				public void success() {
					// The row, with the name and description edits as well, is written only after
					// the backend succeeds, so a failure discards every change in this message.
					dbf.update(vo);

					evt.setInventory(VpcFirewallRuleSetInventory.valueOf(vo));
					bus.publish(evt);
				}

				@Override
				public void fail(ErrorCode errorCode) {
					evt.setErrorCode(errorCode);
					bus.publish(evt);
				}
			});
		} else {
			evt.setInventory(VpcFirewallRuleSetInventory.valueOf(dbf.updateAndRefresh(vo)));
			bus.publish(evt);
		}
	}

	private boolean isVpcNotRunning(String firewallUuid) {
		// Any state other than Running counts as not running, and getFirewallRelatedVpc throws
		// first when the firewall has no router.
		return !getFirewallRelatedVpc(firewallUuid).getState().equals(VmInstanceState.Running);
	}
}
