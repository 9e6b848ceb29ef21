// Stand-in for the host server: moves a router's service config to the HA group it joins.
package org.fenlario.appliancevm;

import org.fenlario.header.core.NoErrorCompletion;

public interface ApplianceVmSyncConfigToHaGroupExtensionPoint {
    void applianceVmSyncConfigToHa(ApplianceVmInventory inv, String haUuid);

    void applianceVmSyncConfigToHaRollback(ApplianceVmInventory inv, String haUuid);

    void applianceVmSyncConfigAfterAddToHaGroup(ApplianceVmInventory inv, String haUuid, NoErrorCompletion completion);
}
