// Stand-in for the host server: the database, Hibernate on an in-memory H2 whose schema is made from the entities.
package org.fenlario.core.db;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.persistence.Entity;

import org.fenlario.header.vo.ForeignKey;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

public class DatabaseFacade {
    // The one facade of this process, for Q, SQL and SQLBatch.
    static DatabaseFacade instance;

    // The session of the SQLBatch running on this thread, if any: its calls share one transaction.
    private final ThreadLocal<Session> batch = new ThreadLocal<>();
    private final SessionFactory sessionFactory;

    public DatabaseFacade() {
        Configuration cfg = new Configuration()
                .setProperty("hibernate.connection.driver_class", "org.h2.Driver")
                .setProperty("hibernate.connection.url", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1")
                .setProperty("hibernate.hbm2ddl.auto", "create")
                .setProperty("hibernate.hbm2ddl.halt_on_error", "true")
                // columns such as value or action are SQL keywords in H2
                .setProperty("hibernate.globally_quoted_identifiers", "true")
                .setProperty("hibernate.globally_quoted_identifiers_skip_column_definitions", "true");
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
        List<Class<?>> entities = new ArrayList<>();
        for (BeanDefinition bd : scanner.findCandidateComponents("org.fenlario")) {
            entities.add(ClassUtils.resolveClassName(bd.getBeanClassName(), getClass().getClassLoader()));
            cfg.addAnnotatedClass(entities.get(entities.size() - 1));
        }
        sessionFactory = cfg.buildSessionFactory();
        instance = this;
        createForeignKeys(entities);
    }

    // The foreign keys are the ones the entities declare with @ForeignKey: deleting a parent row
    // deletes the rows that refer to it.
    private void createForeignKeys(List<Class<?>> entities) {
        call(session -> {
            session.doWork(conn -> {
                try (Statement st = conn.createStatement()) {
                    List<String> drops = new ArrayList<>();
                    ResultSet rs = st.executeQuery("SELECT TABLE_NAME, CONSTRAINT_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'FOREIGN KEY'");
                    while (rs.next()) {
                        drops.add(String.format("ALTER TABLE \"%s\" DROP CONSTRAINT \"%s\"", rs.getString(1), rs.getString(2)));
                    }
                    for (String drop : drops) {
                        st.execute(drop);
                    }
                    for (Class<?> entity : entities) {
                        for (Field field : entity.getDeclaredFields()) {
                            ForeignKey fk = field.getAnnotation(ForeignKey.class);
                            if (fk != null) {
                                st.execute(String.format("ALTER TABLE %s ADD FOREIGN KEY (\"%s\") REFERENCES %s (\"uuid\") ON DELETE CASCADE",
                                        tableOf(entity), field.getName(), tableOf(fk.parentEntityClass())));
                            }
                        }
                    }
                }
            });
            return null;
        });
    }

    private String tableOf(Class<?> entity) {
        return ((AbstractEntityPersister) ((SessionFactoryImplementor) sessionFactory).getMetamodel().entityPersister(entity)).getTableName();
    }

    // Runs the work in one transaction, or in the running batch's.
    <R> R call(Function<Session, R> work) {
        Session running = batch.get();
        if (running != null) {
            return work.apply(running);
        }
        try (Session session = sessionFactory.openSession()) {
            Transaction tx = session.beginTransaction();
            try {
                R ret = work.apply(session);
                tx.commit();
                return ret;
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
    }

    void batch(Runnable scripts) {
        if (batch.get() != null) {
            scripts.run();
            return;
        }
        call(session -> {
            batch.set(session);
            try {
                scripts.run();
            } finally {
                batch.remove();
            }
            return null;
        });
    }

    private Serializable idOf(Object entity) {
        return (Serializable) sessionFactory.getPersistenceUnitUtil().getIdentifier(entity);
    }

    // A new row is inserted with the entity itself; a row that exists already is updated.
    private <T> T save(Session session, T entity) {
        Serializable id = idOf(entity);
        if (id != null && session.get(entity.getClass(), id) != null) {
            return merge(session, entity);
        }
        session.persist(entity);
        return entity;
    }

    @SuppressWarnings("unchecked")
    private <T> T merge(Session session, T entity) {
        return (T) session.merge(entity);
    }

    private void delete(Session session, Class<?> clazz, Serializable id) {
        Object row = session.get(clazz, id);
        if (row != null) {
            session.remove(row);
        }
    }

    public <T> T findByUuid(String uuid, Class<T> clazz) {
        return call(session -> session.get(clazz, uuid));
    }

    public <T> List<T> listByPrimaryKeys(Collection<? extends Serializable> keys, Class<T> clazz) {
        return call(session -> session.byMultipleIds(clazz).multiLoad(new ArrayList<Serializable>(keys)).stream()
                .filter(Objects::nonNull).collect(Collectors.toList()));
    }

    // The row as it is now, or null when it is gone.
    @SuppressWarnings("unchecked")
    public <T> T reload(T entity) {
        return call(session -> (T) session.get(entity.getClass(), idOf(entity)));
    }

    public <T> T persist(T entity) {
        return call(session -> save(session, entity));
    }

    public <T> T persistAndRefresh(T entity) {
        return call(session -> {
            T saved = save(session, entity);
            session.flush();
            session.refresh(saved);
            return saved;
        });
    }

    public void persistCollection(Collection<?> entities) {
        call(session -> {
            entities.forEach(e -> save(session, e));
            return null;
        });
    }

    public <T> T update(T entity) {
        return call(session -> merge(session, entity));
    }

    public <T> T updateAndRefresh(T entity) {
        return call(session -> {
            T merged = merge(session, entity);
            session.flush();
            session.refresh(merged);
            return merged;
        });
    }

    public void updateCollection(Collection<?> entities) {
        call(session -> {
            entities.forEach(session::merge);
            return null;
        });
    }

    public void remove(Object entity) {
        call(session -> {
            delete(session, entity.getClass(), idOf(entity));
            return null;
        });
    }

    public void removeCollection(Collection<?> entities, Class<?> clazz) {
        call(session -> {
            entities.forEach(e -> delete(session, clazz, idOf(e)));
            return null;
        });
    }

    public void removeByPrimaryKey(Serializable key, Class<?> clazz) {
        removeByPrimaryKeys(List.of(key), clazz);
    }

    public void removeByPrimaryKeys(Collection<? extends Serializable> keys, Class<?> clazz) {
        call(session -> {
            keys.forEach(k -> delete(session, clazz, k));
            return null;
        });
    }

    // Deleted rows are gone at once here (no soft deletion), so there is nothing left to purge.
    public void eoCleanup(Class<?> clazz) {
    }

    public <T> SimpleQuery<T> createQuery(Class<T> clazz) {
        return new SimpleQuery<>(clazz);
    }
}
