// Stand-in for the host server: flows run in order; on failure the run ones roll back in reverse, then the error handler.
package org.fenlario.header.core.workflow;

public interface FlowChain {
    FlowChain setName(String name);

    FlowChain then(Flow flow);

    FlowChain done(FlowDoneHandler handler);

    FlowChain error(FlowErrorHandler handler);

    void start();
}
