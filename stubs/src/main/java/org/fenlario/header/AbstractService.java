// Stand-in for the host server: the base of the services a boot registers on the bus.
package org.fenlario.header;

public abstract class AbstractService implements Service {
}
