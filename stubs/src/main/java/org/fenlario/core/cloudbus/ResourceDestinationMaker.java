// Stand-in for the host server: tells which management node manages a resource; there is one node, this one.
package org.fenlario.core.cloudbus;

public class ResourceDestinationMaker {
    public boolean isManagedByUs(String resourceUuid) {
        return true;
    }
}
