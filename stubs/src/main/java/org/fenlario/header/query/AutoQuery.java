// Stand-in for the host server: a query message answered from an inventory class and its mapped VO.
package org.fenlario.header.query;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoQuery {
    Class<?> replyClass();

    Class<?> inventoryClass();
}
