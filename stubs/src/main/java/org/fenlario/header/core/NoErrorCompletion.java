// Stand-in for the host server: the answer of an asynchronous call that cannot fail.
package org.fenlario.header.core;

public abstract class NoErrorCompletion extends AbstractCompletion {
    public NoErrorCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public abstract void done();
}
