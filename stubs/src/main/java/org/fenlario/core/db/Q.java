// Stand-in for the host server: a query on one entity, built from its metamodel attributes, run as JPQL.
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;

import org.hibernate.query.Query;

public class Q<T> {
    final Class<T> entityClass;
    final List<String> conditions = new ArrayList<>();
    final Map<String, Object> params = new HashMap<>();
    private String select = "e";
    private String orderBy = "";
    private Integer limit;

    Q(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public static <T> Q<T> New(Class<T> entityClass) {
        return new Q<>(entityClass);
    }

    Q<T> condition(SingularAttribute<?, ?> attr, String op, Object value) {
        String name = "p" + params.size();
        conditions.add(String.format("e.%s %s :%s", attr.getName(), op, name));
        params.put(name, value);
        return this;
    }

    public Q<T> eq(SingularAttribute<?, ?> attr, Object value) {
        return condition(attr, "=", value);
    }

    public Q<T> notEq(SingularAttribute<?, ?> attr, Object value) {
        return condition(attr, "<>", value);
    }

    public Q<T> in(SingularAttribute<?, ?> attr, Collection<?> values) {
        return condition(attr, "in", values);
    }

    public Q<T> select(SingularAttribute<?, ?> attr) {
        select = "e." + attr.getName();
        return this;
    }

    public Q<T> orderBy(SingularAttribute<?, ?> attr, SimpleQuery.Od od) {
        orderBy = String.format(" order by e.%s %s", attr.getName(), od);
        return this;
    }

    public Q<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    String where() {
        return conditions.isEmpty() ? "" : " where " + String.join(" and ", conditions);
    }

    private <R> List<R> run(String selected, Class<R> type, Integer max) {
        return DatabaseFacade.instance.call(session -> {
            Query<R> query = session.createQuery(String.format("select %s from %s e%s%s", selected, entityClass.getName(), where(), orderBy), type);
            params.forEach(query::setParameter);
            if (max != null) {
                query.setMaxResults(max);
            }
            return query.list();
        });
    }

    public List<T> list() {
        return run("e", entityClass, limit);
    }

    public T find() {
        List<T> ret = run("e", entityClass, 1);
        return ret.isEmpty() ? null : ret.get(0);
    }

    @SuppressWarnings("unchecked")
    public <V> List<V> listValues() {
        return (List<V>) (List<?>) run(select, Object.class, limit);
    }

    @SuppressWarnings("unchecked")
    public <V> V findValue() {
        List<Object> ret = run(select, Object.class, 1);
        return ret.isEmpty() ? null : (V) ret.get(0);
    }

    public boolean isExists() {
        return run("count(e)", Long.class, null).get(0) > 0;
    }
}
