/*
 * Deletes VPC firewall records during cascade deletion, whether the deletion starts at the
 * firewall itself or at a parent appliance VM or VPC HA group. asyncCascade routes each action by
 * its code. handleDeletion resolves the affected firewalls from the action's parent issuer
 * context. It then removes their database records and, only when the firewall is the root issuer,
 * asks the backend to delete the firewall on each router it was applied to.
 * createActionForChildResource hands the same resolved firewall list down to child resources.
 */
package org.fenlario.vpcfirewall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmHaStatus;
import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vpc.ha.VpcHaGroupInventory;
import org.fenlario.header.vpc.ha.VpcHaGroupNetworkServiceRefVO;
import org.fenlario.header.vpc.ha.VpcHaGroupNetworkServiceRefVO_;
import org.fenlario.header.vpc.ha.VpcHaGroupVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vpcfirewall.api.FirewallHelper;
import org.fenlario.vpcfirewall.entity.VpcFirewallInventory;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVRouterRefVO;
import org.fenlario.vpcfirewall.entity.VpcFirewallVRouterRefVO_;

public class VpcFirewallCascadeExtension extends AbstractAsyncCascadeExtension {
    static final CLogger logger = Utils.getLogger(VpcFirewallCascadeExtension.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;
    @Autowired
    private ErrorFacade errf;
    @Autowired
    private VpcFirewallConfigProxy fcp;
    @Autowired
    private VpcFirewallBackend bkd;

    /**
     * Serves as this extension's cascade resource name, as the parent issuer tag set on child
     * actions and as the network service name used for router lookups.
     */
    private static final String NAME = VpcFirewallVO.class.getSimpleName();

    @AsyncSafe
    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        if (action.isActionCode(CascadeConstant.DELETION_CHECK_CODE)) {
            handleDeletionCheck(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE, CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) {
            handleDeletionCleanup(action, completion);
        } else {
            // Action codes other than check, delete, force delete and cleanup are not handled here
            // and report success.
            completion.success();
        }
    }

    @AsyncSafe
    private void handleDeletionCheck(CascadeAction action, Completion completion) {
        // The check always passes, so firewalls never block deletion of a parent router or HA
        // group.
        completion.success();
    }

    @AsyncSafe
    private void handleDeletionCleanup(CascadeAction action, Completion completion) {
        dbf.eoCleanup(VpcFirewallVO.class);
        completion.success();
    }

    @AsyncSafe
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<VpcFirewallInventory> inventories = VpcFirewallFromAction(action);
        // A null result means the parent issuer is unrecognised or no firewall is linked to it.
        // Both cases, and an empty list, end the deletion successfully.
        if (inventories == null || inventories.isEmpty()) {
            completion.success();
            return;
        }

        List<String> fwUuids = inventories.stream().map(VpcFirewallInventory::getUuid).collect(Collectors.toList());
        logger.debug(String.format("remove vpc firewalls : %s", fwUuids));

        Set<String> vRouterUuids = new HashSet<>();
        // Routers are gathered only when a firewall is deleted directly, and before the rows are
        // removed below. For example, with a root issuer of ApplianceVmVO the set stays empty.
        if (NAME.equals(action.getRootIssuer())) {
            fwUuids.forEach(uuid -> collectVRouterUuids(vRouterUuids, uuid));
        }

        // Related firewall data is cleaned through the helper before the firewall rows themselves
        // are removed by primary key.
        FirewallHelper.cleanFirewallDB(fwUuids);
        dbf.removeByPrimaryKeys(fwUuids, VpcFirewallVO.class);

        // when the router itself is being deleted, there is no need to clean the firewall on it
        if (ApplianceVmVO.class.getSimpleName().equals(action.getRootIssuer()) ||
                VpcHaGroupVO.class.getSimpleName().equals(action.getRootIssuer())) {
            completion.success();
            return;
        }

        // This is also reached when the root issuer is some other resource, since router uuids
        // were collected only for a firewall root.
        if (vRouterUuids.isEmpty()) {
            completion.success();
            return;
        }

        ErrorCodeList errorCodes = new ErrorCodeList();
        // Each router uuid is passed to deleteFirewallOnVr. Failures are gathered into the shared
        // errorCodes list rather than stopping the loop.
        new While<>(vRouterUuids).all((vrUuid, whileCompletion) ->
                deleteFirewallOnVr(errorCodes, vrUuid, whileCompletion))
                .run(new WhileDoneCompletion(completion) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        // The shared errorCodes list is read here instead of the callback
                        // argument, because deleteFirewallOnVr calls done() even on failure.
                        if (!errorCodes.getCauses().isEmpty()) {
                            logger.error(String.format("failed to sync policy routes to vrs size: %d", errorCodes.getCauses().size()));
                        }

                        // Router-side failures are only logged, so the cascade deletion still
                        // succeeds after the database rows are gone.
                        completion.success();
                    }
                });
    }

    @Override
    public List<String> getEdgeNames() {
        // Deleting either of these parent resources cascades into this extension.
        return Arrays.asList(ApplianceVmVO.class.getSimpleName(), VpcHaGroupVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Non-deletion actions produce no child action.
        if (!CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            return null;
        }

        List<VpcFirewallInventory> FirewallFromAction = VpcFirewallFromAction(action);
        if (FirewallFromAction == null) {
            return null;
        }

        // The copy is tagged with NAME as parent issuer, so child extensions receive this firewall
        // list through the first branch of VpcFirewallFromAction.
        return action.copy().setParentIssuer(NAME).setParentIssuerContext(FirewallFromAction);
    }

    private List<VpcFirewallInventory> VpcFirewallFromAction(CascadeAction action) {
        if (NAME.equals(action.getParentIssuer())) {
            // When this extension is itself the parent issuer, the context already holds the
            // firewall inventories and is returned as is.
            return (List<VpcFirewallInventory>) action.getParentIssuerContext();
        } else if (ApplianceVmVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<ApplianceVmInventory> invs = (List) action.getParentIssuerContext();
            List<String> firewallUuids = new ArrayList<>();
            if (CollectionUtils.isEmpty(invs)) {
                return null;
            }

            // only routers without HA own their firewalls directly
            invs.forEach(inv -> {
                // A router whose HA status is anything other than NoHa is skipped. For example,
                // given one NoHa router and one router in an HA pair, only the first router's
                // firewall references are queried.
                if (!inv.getHaStatus().equals(ApplianceVmHaStatus.NoHa.toString())) {
                    return;
                }

                firewallUuids.addAll(Q.New(VpcFirewallVRouterRefVO.class)
                        .select(VpcFirewallVRouterRefVO_.vpcFirewallUuid)
                        .eq(VpcFirewallVRouterRefVO_.vRouterUuid, inv.getUuid())
                        .listValues());
            });

            if (CollectionUtils.isNotEmpty(firewallUuids)) {
                // Firewall uuids collected from all routers are loaded in one query and converted
                // to inventories.
                return VpcFirewallInventory.valueOf(dbf.listByPrimaryKeys(firewallUuids, VpcFirewallVO.class));
            }
        } else if (VpcHaGroupVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<VpcHaGroupInventory> invs = (List) action.getParentIssuerContext();
            List<String> firewallUuids = new ArrayList<>();
            if (CollectionUtils.isEmpty(invs)) {
                return null;
            }

            invs.forEach(inv -> {
                // For each HA group, this selects the network service uuids whose service name is
                // NAME, ordered by ascending id.
                List<String> uuids = Q.New(VpcHaGroupNetworkServiceRefVO.class)
                        .eq(VpcHaGroupNetworkServiceRefVO_.vpcHaRouterUuid, inv.getUuid())
                        .eq(VpcHaGroupNetworkServiceRefVO_.networkServiceName, VpcFirewallVO.class.getSimpleName())
                        .select(VpcHaGroupNetworkServiceRefVO_.networkServiceUuid)
                        .orderBy(VpcHaGroupNetworkServiceRefVO_.id, SimpleQuery.Od.ASC)
                        .listValues();
                firewallUuids.addAll(uuids);
            });

            if (CollectionUtils.isNotEmpty(firewallUuids)) {
                return VpcFirewallInventory.valueOf(dbf.listByPrimaryKeys(firewallUuids, VpcFirewallVO.class));
            }
        }

        // Reached when the parent issuer matches no branch or when no firewall uuid was found.
        return null;
    }

    private void collectVRouterUuids(Set<String> vRouterUuids, String uuid) {
        // The router lookup for a firewall uses NAME as the network service name. Results merge
        // into the shared set, so a router shared by several firewalls is deleted once.
        vRouterUuids.addAll(fcp.getVrUuidsByNetworkService(NAME, uuid));
    }

    private void deleteFirewallOnVr(ErrorCodeList errorCodes, String uuid, WhileCompletion whileCompletion) {
        bkd.deleteFirewall(uuid, new Completion(whileCompletion) {
            @Override
            public void success() {
                logger.debug(String.format("successfully delete firewall on vr[uuid:%s]", uuid));
                // done() is called on both success and failure so that the While loop always
                // finishes.
                whileCompletion.done();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                logger.error(String.format("failed delete firewall on vr[uuid:%s]", uuid));
                // The error is recorded in the list shared across all routers and inspected once
                // the loop is done.
                errorCodes.getCauses().add(errorCode);
                whileCompletion.done();
            }
        });
    }
}
