// Stand-in for the host server: a column that refers to the primary key of another entity.
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ForeignKey {
    Class<?> parentEntityClass();

    ReferenceOption onDeleteAction();

    enum ReferenceOption {
        CASCADE
    }
}
