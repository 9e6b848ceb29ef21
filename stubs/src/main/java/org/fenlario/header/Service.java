// Stand-in for the host server: a service on the bus, reached by its id.
package org.fenlario.header;

import org.fenlario.header.message.Message;

public interface Service {
    String getId();

    void handleMessage(Message msg);

    boolean start();

    boolean stop();
}
