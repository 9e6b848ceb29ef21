// Stand-in for the host server: runs an asynchronous step for each item, a given number at once, then reports the gathered errors.
package org.fenlario.core.asyncbatch;

import java.util.Collection;
import java.util.Iterator;

import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

public class While<T> {
    public interface Do<T> {
        void accept(T item, WhileCompletion completion);
    }

    private final Collection<T> items;
    private Iterator<T> pending;
    private Do<T> step;
    private int parallelism;
    private int finished;
    private boolean ended;
    private final ErrorCodeList errors = new ErrorCodeList();
    private WhileDoneCompletion completion;

    public While(Collection<T> items) {
        this.items = items;
    }

    public While<T> step(Do<T> step, int parallelism) {
        this.step = step;
        this.parallelism = parallelism;
        return this;
    }

    public While<T> each(Do<T> step) {
        return step(step, 1);
    }

    public While<T> all(Do<T> step) {
        return step(step, Math.max(items.size(), 1));
    }

    public void run(WhileDoneCompletion completion) {
        this.completion = completion;
        pending = items.iterator();
        if (items.isEmpty()) {
            end();
            return;
        }
        for (int i = 0; i < parallelism; i++) {
            startNext();
        }
    }

    private void startNext() {
        T item;
        synchronized (this) {
            if (ended || !pending.hasNext()) {
                return;
            }
            item = pending.next();
        }
        step.accept(item, new WhileCompletion(completion) {
            private boolean called;

            // Ends this step: the next item starts, or the loop ends after the last one.
            @Override
            public void done() {
                boolean last;
                synchronized (While.this) {
                    if (called) {
                        return;
                    }
                    called = true;
                    last = ++finished == items.size();
                }
                if (last) {
                    end();
                } else {
                    startNext();
                }
            }

            @Override
            public void addError(ErrorCode error) {
                synchronized (While.this) {
                    errors.getCauses().add(error);
                }
            }

            // Ends the whole loop now; items not yet started are skipped.
            @Override
            public void allDone() {
                end();
            }
        });
    }

    private void end() {
        synchronized (this) {
            if (ended) {
                return;
            }
            ended = true;
        }
        completion.done(errors);
    }
}
