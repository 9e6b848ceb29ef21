// Stand-in for the host server: in-process events; fire calls the callbacks registered on the path.
package org.fenlario.core.cloudbus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventFacade {
    private final Map<String, List<EventCallback>> callbacks = new ConcurrentHashMap<>();

    public void on(String path, EventCallback callback) {
        callbacks.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(callback);
    }

    public void fire(String path, Object data) {
        for (EventCallback callback : callbacks.getOrDefault(path, List.of())) {
            callback.run(new HashMap<>(), data);
        }
    }
}
