// Stand-in for the host server: a flow's rollback calls rollback() when undone, to undo the flow before it.
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AsyncBackup;

public interface FlowRollback extends AsyncBackup {
    void rollback();
}
