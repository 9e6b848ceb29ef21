// Stand-in for the host server: what an L3 network serves, which a router nic reports as its type.
package org.fenlario.header.network.l3;

public enum L3NetworkCategory {
    Public,
    Private,
    System
}
