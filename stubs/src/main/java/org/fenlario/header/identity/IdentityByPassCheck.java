// Stand-in for the host server: header keys that let an internal call skip identity checks.
package org.fenlario.header.identity;

public enum IdentityByPassCheck {
    NoRBACCheck,
    NoSessionEvaluation
}
