// Stand-in for the host server: an appliance VM's role in its HA group, NoHa when it has none.
package org.fenlario.appliancevm;

public enum ApplianceVmHaStatus {
    NoHa,
    Master,
    Backup
}
