// Stand-in for the host server: a resource that belongs to an account.
package org.fenlario.header.identity;

public interface OwnedByAccount {
    String getAccountUuid();
}
