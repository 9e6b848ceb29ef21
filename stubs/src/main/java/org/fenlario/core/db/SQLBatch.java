// Stand-in for the host server: database calls run together in one transaction.
package org.fenlario.core.db;

public abstract class SQLBatch {
    protected abstract void scripts();

    protected <T> Q<T> q(Class<T> entityClass) {
        return Q.New(entityClass);
    }

    protected <T> SQL<T> sql(Class<T> entityClass) {
        return SQL.New(entityClass);
    }

    public void execute() {
        DatabaseFacade.instance.batch(this::scripts);
    }
}
