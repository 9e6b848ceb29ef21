// Stand-in for the host server: one step of a While loop reports here.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class WhileCompletion extends AbstractCompletion {
    public WhileCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public abstract void done();

    public abstract void addError(ErrorCode error);

    public abstract void allDone();
}
