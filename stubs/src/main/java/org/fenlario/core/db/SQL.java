// Stand-in for the host server: JPQL run as written with named parameters, or a bulk update or delete on one entity.
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;

import org.hibernate.query.Query;

public class SQL<T> {
    private final String jpql;
    private final Class<T> type;
    private final Map<String, Object> params = new HashMap<>();
    private Integer limit;
    // for a bulk statement on an entity: its conditions and the columns to set
    private Q<T> where;
    private final List<String> sets = new ArrayList<>();

    private SQL(String jpql, Class<T> type) {
        this.jpql = jpql;
        this.type = type;
    }

    public static <T> SQL<T> New(String jpql, Class<T> type) {
        return new SQL<>(jpql, type);
    }

    public static <T> SQL<T> New(Class<T> entityClass) {
        SQL<T> sql = new SQL<>(null, entityClass);
        sql.where = new Q<>(entityClass);
        return sql;
    }

    public SQL<T> param(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public SQL<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<T> list() {
        return DatabaseFacade.instance.call(session -> {
            Query<T> query = session.createQuery(jpql, type);
            params.forEach(query::setParameter);
            if (limit != null) {
                query.setMaxResults(limit);
            }
            return query.list();
        });
    }

    public T find() {
        List<T> ret = list();
        return ret.isEmpty() ? null : ret.get(0);
    }

    public SQL<T> eq(SingularAttribute<?, ?> attr, Object value) {
        where.eq(attr, value);
        return this;
    }

    public SQL<T> in(SingularAttribute<?, ?> attr, Collection<?> values) {
        where.in(attr, values);
        return this;
    }

    public SQL<T> set(SingularAttribute<?, ?> attr, Object value) {
        String name = "s" + sets.size();
        sets.add(String.format("e.%s = :%s", attr.getName(), name));
        params.put(name, value);
        return this;
    }

    private int execute(String statement) {
        return DatabaseFacade.instance.call(session -> {
            Query<?> query = session.createQuery(statement);
            params.forEach(query::setParameter);
            where.params.forEach(query::setParameter);
            return query.executeUpdate();
        });
    }

    public int update() {
        return execute(String.format("update %s e set %s%s", type.getName(), String.join(", ", sets), where.where()));
    }

    public int delete() {
        return execute(String.format("delete from %s e%s", type.getName(), where.where()));
    }
}
