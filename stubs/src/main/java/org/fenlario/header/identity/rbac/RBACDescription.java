// Stand-in for the host server: a plug-in's RBAC permission and roles, described through builders.
// Nothing here enforces them: the identity service is not part of this stand-in.
package org.fenlario.header.identity.rbac;

public interface RBACDescription {
    String permissionName();

    void permissions();

    void roles();

    default PermissionBuilder permissionBuilder() {
        return new PermissionBuilder();
    }

    default RoleBuilder roleBuilder() {
        return new RoleBuilder();
    }

    class PermissionBuilder {
        public PermissionBuilder targetResources(Class<?>... types) {
            return this;
        }

        public PermissionBuilder zsvAdvancedAvailable() {
            return this;
        }

        public void build() {
        }
    }

    class RoleBuilder {
        public RoleBuilder uuid(String uuid) {
            return this;
        }

        public RoleBuilder permissionBaseOnThis() {
            return this;
        }

        public void build() {
        }
    }
}
