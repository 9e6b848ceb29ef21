// Stand-in for the host server: handed to a ChainTask; next() lets the following task of its signature run.
package org.fenlario.core.thread;

import org.fenlario.header.core.AsyncBackup;

public interface SyncTaskChain extends AsyncBackup {
    void next();
}
