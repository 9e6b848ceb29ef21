// Stand-in for the host server: a small thread pool; chain tasks of one sync signature run one at a time, in order.
package org.fenlario.core.thread;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;

public class ThreadFacade {
    private static final Logger logger = Logger.getLogger(ThreadFacade.class.getName());

    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "thread-facade");
        thread.setDaemon(true);
        return thread;
    });
    // The tasks waiting behind the running one, by sync signature; no entry means none is running.
    private final Map<String, Queue<ChainTask>> chains = new HashMap<>();

    @Autowired
    private CloudBus bus;

    public void submit(Runnable task) {
        executor.execute(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                logger.log(Level.WARNING, "unhandled throw in a task", t);
            }
        });
    }

    public void chainSubmit(ChainTask task) {
        synchronized (chains) {
            Queue<ChainTask> queue = chains.get(task.getSyncSignature());
            if (queue != null) {
                queue.add(task);
                return;
            }
            chains.put(task.getSyncSignature(), new ArrayDeque<>());
        }
        runChainTask(task);
    }

    private void runChainTask(ChainTask task) {
        AtomicBoolean released = new AtomicBoolean();
        SyncTaskChain chain = () -> {
            if (released.compareAndSet(false, true)) {
                runNext(task.getSyncSignature());
            }
        };
        submit(() -> {
            try {
                task.run(chain);
            } catch (RuntimeException e) {
                logger.log(Level.WARNING, String.format("chain task[%s] failed", task.getName()), e);
                bus.answerBackups(task.getBackups(), e);
                chain.next();
            }
        });
    }

    private void runNext(String signature) {
        ChainTask next;
        synchronized (chains) {
            next = chains.get(signature).poll();
            if (next == null) {
                chains.remove(signature);
            }
        }
        if (next != null) {
            runChainTask(next);
        }
    }
}
