// Stand-in for the host server: declares the entities related to this one and the fields that join them.
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EntityGraph {
    Neighbour[] friends() default {};

    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    @interface Neighbour {
        Class<?> type();

        String myField();

        String targetField();
    }
}
