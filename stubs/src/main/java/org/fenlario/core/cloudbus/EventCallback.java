// Stand-in for the host server: called with the data of an event fired on a path.
package org.fenlario.core.cloudbus;

import java.util.Map;

public abstract class EventCallback {
    protected abstract void run(Map tokens, Object data);
}
