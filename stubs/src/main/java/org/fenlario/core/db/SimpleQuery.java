// Stand-in for the host server: the older query on one entity, conditions added with an operator.
package org.fenlario.core.db;

import javax.persistence.metamodel.SingularAttribute;

public class SimpleQuery<T> {
    public enum Op {
        EQ("=");

        private final String jpql;

        Op(String jpql) {
            this.jpql = jpql;
        }
    }

    public enum Od {
        ASC
    }

    private final Q<T> q;

    SimpleQuery(Class<T> entityClass) {
        q = new Q<>(entityClass);
    }

    public void add(SingularAttribute<?, ?> attr, Op op, Object value) {
        q.condition(attr, op.jpql, value);
    }

    public T find() {
        return q.find();
    }
}
