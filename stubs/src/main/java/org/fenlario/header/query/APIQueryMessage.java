// Stand-in for the host server: a query, a list of "field=value" conditions that all must hold.
package org.fenlario.header.query;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APISyncCallMessage;

public abstract class APIQueryMessage extends APISyncCallMessage {
    private List<String> conditions = new ArrayList<>();

    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }

    // A new uuid for a resource of the given type, as the query examples use.
    public static String uuid(Class<?> resourceType) {
        return uuid();
    }
}
