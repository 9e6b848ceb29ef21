// Stand-in for the host server: the firewall event paths and their data.
package org.fenlario.header.network.service;

public class FirewallCanonicalEvents {
    public static final String FIREWALL_RULE_CHANGED_PATH = "/firewall/rule/changed";

    public static class FirewallRuleChangedData {
        private String virtualRouterUuid;

        public String getVirtualRouterUuid() {
            return virtualRouterUuid;
        }

        public void setVirtualRouterUuid(String virtualRouterUuid) {
            this.virtualRouterUuid = virtualRouterUuid;
        }
    }
}
