// Stand-in for the host server: runs flows in order; on a failure rolls back the run ones in reverse, then calls the error handler.
package org.fenlario.core.workflow;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

public class SimpleFlowChain implements FlowChain {
    private static final Logger logger = Logger.getLogger(SimpleFlowChain.class.getName());

    private String name;
    private final List<Flow> flows = new ArrayList<>();
    // The flows that have run (the failing one included), last on top.
    private final Deque<Flow> ran = new ArrayDeque<>();
    private final Map data = new HashMap();
    private FlowDoneHandler doneHandler;
    private FlowErrorHandler errorHandler;
    private ErrorCode error;

    @Override
    public FlowChain setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public FlowChain then(Flow flow) {
        flows.add(flow);
        return this;
    }

    @Override
    public FlowChain done(FlowDoneHandler handler) {
        doneHandler = handler;
        return this;
    }

    @Override
    public FlowChain error(FlowErrorHandler handler) {
        errorHandler = handler;
        return this;
    }

    @Override
    public void start() {
        runNext();
    }

    private void runNext() {
        if (ran.size() == flows.size()) {
            if (doneHandler != null) {
                doneHandler.handle(data);
            }
            return;
        }

        Flow flow = flows.get(ran.size());
        ran.push(flow);
        AtomicBoolean called = new AtomicBoolean();
        FlowTrigger trigger = new FlowTrigger() {
            @Override
            public void next() {
                if (called.compareAndSet(false, true)) {
                    runNext();
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                if (called.compareAndSet(false, true)) {
                    error = errorCode;
                    rollbackNext();
                }
            }
        };
        try {
            flow.run(trigger, data);
        } catch (RuntimeException e) {
            // A throw from what ran after next() or fail() was called goes on up.
            if (called.get()) {
                throw e;
            }
            trigger.fail(Platform.errorOf(e));
        }
    }

    private void rollbackNext() {
        Flow flow = ran.poll();
        if (flow == null) {
            if (errorHandler != null) {
                errorHandler.handle(error, data);
            }
            return;
        }

        AtomicBoolean called = new AtomicBoolean();
        FlowRollback trigger = () -> {
            if (called.compareAndSet(false, true)) {
                rollbackNext();
            }
        };
        try {
            flow.rollback(trigger, data);
        } catch (RuntimeException e) {
            if (called.get()) {
                throw e;
            }
            logger.log(Level.WARNING, String.format("rollback of a flow in chain[%s] failed", name), e);
            trigger.rollback();
        }
    }
}
