/*
 * Serves the API requests for one VPC firewall record bound to one VPC router VM. handleMessage
 * sends API messages to a type switch and all other messages to handleLocalMessage. Refresh and
 * delete are submitted to the thread facade as chain tasks that share one sync signature per
 * firewall uuid. Each task calls the backend with a completion that publishes the reply event and
 * then calls chain.next(). Update runs directly and edits the shared self field, which refresh()
 * also replaces.
 */
package org.fenlario.vpcfirewall;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.vpc.VpcRouterVmVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallEvent;
import org.fenlario.vpcfirewall.api.APIDeleteFirewallMsg;
import org.fenlario.vpcfirewall.api.APIRefreshFirewallEvent;
import org.fenlario.vpcfirewall.api.APIRefreshFirewallMsg;
import org.fenlario.vpcfirewall.api.APIUpdateVpcFirewallEvent;
import org.fenlario.vpcfirewall.api.APIUpdateVpcFirewallMsg;
import org.fenlario.vpcfirewall.api.FirewallHelper;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

/**
 * Spring injects the autowired fields by type even though instances are built with new;
 * preConstruction makes them available before the constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcFirewallBase {
    protected static final CLogger logger = Utils.getLogger(VpcFirewallBase.class);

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
    @Autowired
    VpcFirewallBackend bkd;
    @Autowired
    VpcFirewallConfigProxy fcp;

    /**
     * Holds the record passed to the constructor; refresh() and updates replace self but never
     * this field.
     */
    protected VpcFirewallVO originCopy;
    protected VpcFirewallVO self;
    protected VpcRouterVmVO vr;
    /**
     * Built from the firewall uuid, e.g. uuid "abc" gives "Firewall-abc"; used as both sync
     * signature and name by the refresh and delete tasks.
     */
    protected String syncThreadName;

    protected VpcFirewallVO getSelf() {
        return self;
    }
    protected VpcFirewallInventory getSelfInventory() {
        return VpcFirewallInventory.valueOf(getSelf());
    }

    VpcFirewallBase(VpcFirewallVO self, VpcRouterVmVO vr) {
        this.self = self;
        this.originCopy = self;
        this.vr = vr;
        this.syncThreadName = String.format("Firewall-%s", self.getUuid());
    }

    /**
     * self is replaced only when the reload finds the row; a deleted row raises RESOURCE_NOT_FOUND
     * and leaves self as it was.
     */
    protected void refresh() {
        VpcFirewallVO vo = dbf.reload(self);
        if (vo == null) {
            throw new OperationFailureException(errf.instantiateErrorCode(SysErrors.RESOURCE_NOT_FOUND,
                    String.format("cannot find vpcFirewall[uuid:%s], it may have been deleted", self.getUuid())));
        }
        self = vo;
    }

    /**
     * API messages go to handleApiMessage and all others to handleLocalMessage, which subclasses
     * can override.
     */
    @MessageSafe
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    protected void handleLocalMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    /**
     * Returns at once; the reply event is published later from VpcFirewallRefreshCompletion once
     * the queued task has run.
     */
    private void handle(final APIRefreshFirewallMsg msg) {
        thdf.chainSubmit(new VpcFirewallRefreshTask(msg));
    }

    /**
     * The event is created here so the task and its completion publish the same event, tagged with
     * this message's id.
     */
    private void handle(final APIDeleteFirewallMsg msg) {
        APIDeleteFirewallEvent evt = new APIDeleteFirewallEvent(msg.getId());
        thdf.chainSubmit(new VpcFirewallDeleteTask(msg, evt));
    }

    /**
     * Runs directly rather than as a chain task under syncThreadName. A name is applied only if
     * non-empty and different; a description only if non-null and different, so an empty string
     * still replaces it. Example: same name and null description leave update false, skip the
     * database write and publish the unchanged inventory.
     */
    private void handle(final APIUpdateVpcFirewallMsg msg) {
        boolean update = false;
        if (StringUtils.isNotEmpty(msg.getName()) && !msg.getName().equals(self.getName())) {
            update = true;
            self.setName(msg.getName());
        }
        if (msg.getDescription() != null && !msg.getDescription().equals(self.getDescription())) {
            update = true;
            self.setDescription(msg.getDescription());
        }
        if (update) {
            self = dbf.updateAndRefresh(self);
        }
        APIUpdateVpcFirewallEvent evt = new APIUpdateVpcFirewallEvent(msg.getId());
        evt.setInventory(VpcFirewallInventory.valueOf(self));
        bus.publish(evt);
    }

    /**
     * Message types not matched below are passed to the bus as unknown.
     */
    protected void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIRefreshFirewallMsg) {
            handle((APIRefreshFirewallMsg) msg);
        } else if (msg instanceof APIDeleteFirewallMsg) {
            handle((APIDeleteFirewallMsg) msg);
        } else if (msg instanceof APIUpdateVpcFirewallMsg) {
            handle((APIUpdateVpcFirewallMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private class VpcFirewallRefreshTask extends ChainTask {
        private final APIRefreshFirewallMsg msg;

        VpcFirewallRefreshTask(APIRefreshFirewallMsg msg) {
            super(msg);
            this.msg = msg;
        }

        @Override
        public String getSyncSignature() {
            return syncThreadName;
        }

        /**
         * The firewall uuid comes from the message, not from self; the router is always the one
         * given to the constructor.
         */
        @Override
        public void run(final SyncTaskChain chain) {
            bkd.syncFirewallConfig(
                    msg.getVpcFirewallUuid(),
                    vr.getUuid(),
                    new VpcFirewallRefreshCompletion(msg, chain)
            );
        }

        @Override
        public String getName() {
            return getSyncSignature();
        }
    }

    /**
     * Both outcomes publish the same event, carrying either the inventory or the error, and both
     * call chain.next() so the next task queued under this signature can start.
     */
    private class VpcFirewallRefreshCompletion extends ReturnValueCompletion<VpcFirewallInventory> {
        APIRefreshFirewallEvent evt;
        private final SyncTaskChain chain;

        VpcFirewallRefreshCompletion(final APIRefreshFirewallMsg msg, final SyncTaskChain chain) {
            super(msg);
            this.chain = chain;
            evt = new APIRefreshFirewallEvent(msg.getId());
        }

        @Override
        public void success(VpcFirewallInventory inv) {
            evt.setInventory(inv);
            bus.publish(evt);
            chain.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            evt.setError(errorCode);
            bus.publish(evt);
            chain.next();
        }
    }

    private class VpcFirewallDeleteTask extends ChainTask {
        private final APIDeleteFirewallMsg msg;
        private final APIDeleteFirewallEvent evt;

        VpcFirewallDeleteTask(APIDeleteFirewallMsg msg, APIDeleteFirewallEvent evt) {
            super(msg);
            this.msg = msg;
            this.evt = evt;
        }

        @Override
        public String getSyncSignature() {
            return syncThreadName;
        }

        @Override
        public void run(final SyncTaskChain chain) {
            // The backend is given only the router uuid; the firewall uuid is used later, in the
            // completion.
            bkd.deleteFirewall(vr.getUuid(), new VpcFirewallDeleteCompletion(msg, evt, chain));
        }

        @Override
        public String getName() {
            return getSyncSignature();
        }
    }

    /**
     * Keeps its own chain reference so success and fail can release the chain after publishing.
     */
    private class VpcFirewallDeleteCompletion extends Completion {
        private final APIDeleteFirewallMsg msg;
        private final APIDeleteFirewallEvent evt;
        private final SyncTaskChain chain;

        VpcFirewallDeleteCompletion(final APIDeleteFirewallMsg msg, final APIDeleteFirewallEvent evt, final SyncTaskChain chain) {
            super(msg, chain);
            this.msg = msg;
            this.evt = evt;
            this.chain = chain;
        }

        @Override
        public void success() {
            // Local cleanup runs only after the backend reports success: the network service is
            // detached for the firewall uuid first, then the database records for the message's
            // uuid are removed, and only then is the event published.
            fcp.detachNetworkService(vr.getUuid(), VpcFirewallVO.class.getSimpleName(),
                    Arrays.asList(msg.getVpcFirewallUuid()));
            FirewallHelper.cleanFirewallDB(Arrays.asList(msg.getUuid()));

            bus.publish(evt);
            chain.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // On failure the database records and service attachment stay in place; the error
            // travels back on the event.
            logger.warn(String.format("delete firewall on vr[%s] failed", vr.getUuid()));
            evt.setError(errorCode);
            bus.publish(evt);
            chain.next();
        }
    }
}
