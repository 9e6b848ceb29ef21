// Stand-in for the host server: whether the management node reaches an appliance VM's agent.
package org.fenlario.appliancevm;

public enum ApplianceVmStatus {
    Connected,
    Disconnected
}
