// Stand-in for the host server: a bean that acts in a cascade for its resource, a child of the resources named by its edges.
package org.fenlario.core.cascade;

import java.util.List;

import org.fenlario.header.core.Completion;

public abstract class AbstractAsyncCascadeExtension {
    public abstract void asyncCascade(CascadeAction action, Completion completion);

    // The parent resources whose cascades reach this one.
    public abstract List<String> getEdgeNames();

    public abstract String getCascadeResourceName();

    // The action handed on to this resource's children, or null to stop there.
    public abstract CascadeAction createActionForChildResource(CascadeAction action);
}
