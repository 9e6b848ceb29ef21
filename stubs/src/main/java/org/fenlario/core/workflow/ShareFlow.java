// Stand-in for the host server: a group of flows, declared in setup(), that the chain runs in its place.
package org.fenlario.core.workflow;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.core.workflow.Flow;

public abstract class ShareFlow {
    final List<Flow> flows = new ArrayList<>();

    public abstract void setup();

    protected void flow(Flow flow) {
        flows.add(flow);
    }
}
