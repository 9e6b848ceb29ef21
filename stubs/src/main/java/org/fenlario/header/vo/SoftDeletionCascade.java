// Stand-in for the host server: rows of this entity go when the parent named by joinColumn is soft-deleted.
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SoftDeletionCascade {
    Class<?> parent();

    String joinColumn();
}
