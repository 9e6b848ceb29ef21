// Stand-in for the host server: the root of every message on the bus.
package org.fenlario.header.message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.fenlario.header.core.AsyncBackup;

public abstract class Message implements Serializable, AsyncBackup {
    private String id = UUID.randomUUID().toString().replace("-", "");
    private String serviceId;
    private long createdTime = System.currentTimeMillis();
    private final Map<String, Object> headers = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void putHeaderEntry(String key, Object value) {
        headers.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getHeaderEntry(String key) {
        return (T) headers.get(key);
    }

    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
