// Stand-in for the host server: a plug-in's RBAC permission and roles, described through builders.
package org.fenlario.header.identity.rbac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface RBACDescription {
    String permissionName();

    void permissions();

    void roles();

    default PermissionBuilder permissionBuilder() {
        return new PermissionBuilder(permissionName());
    }

    default RoleBuilder roleBuilder() {
        return new RoleBuilder(permissionName());
    }

    class Permission {
        public String name;
        public List<Class<?>> targetResources = new ArrayList<>();
        public boolean zsvAdvancedAvailable;
    }

    class Role {
        public String uuid;
        public List<String> permissions = new ArrayList<>();
    }

    class PermissionBuilder {
        private final Permission permission = new Permission();

        PermissionBuilder(String name) {
            permission.name = name;
        }

        public PermissionBuilder targetResources(Class<?>... types) {
            permission.targetResources.addAll(Arrays.asList(types));
            return this;
        }

        public PermissionBuilder zsvAdvancedAvailable() {
            permission.zsvAdvancedAvailable = true;
            return this;
        }

        public Permission build() {
            return permission;
        }
    }

    class RoleBuilder {
        private final String permissionName;
        private final Role role = new Role();

        RoleBuilder(String permissionName) {
            this.permissionName = permissionName;
        }

        public RoleBuilder uuid(String uuid) {
            role.uuid = uuid;
            return this;
        }

        public RoleBuilder permissionBaseOnThis() {
            role.permissions.add(permissionName);
            return this;
        }

        public Role build() {
            return role;
        }
    }
}
