// Stand-in for the host server: makes flow chains.
package org.fenlario.core.workflow;

import org.fenlario.header.core.workflow.FlowChain;

public class FlowChainBuilder {
    public static FlowChain newSimpleFlowChain() {
        return new SimpleFlowChain();
    }
}
