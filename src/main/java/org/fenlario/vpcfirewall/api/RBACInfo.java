/*
 * Declares the "vpc-firewall" permission over VpcFirewallVO resources and a role based on it.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.identity.rbac.RBACDescription;
import org.fenlario.vpcfirewall.entity.VpcFirewallVO;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "vpc-firewall";
    }

    @Override
    public void permissions() {
        permissionBuilder()
                .targetResources(VpcFirewallVO.class)
                .zsvAdvancedAvailable()
                .build();

    }

    @Override
    public void roles() {
        // A fixed literal uuid, so the role is identified the same way each time it is built.
        roleBuilder()
                .uuid("06f51d66b43f4b32b41d42b764be5230")
                .permissionBaseOnThis()
                .build();
    }
}
