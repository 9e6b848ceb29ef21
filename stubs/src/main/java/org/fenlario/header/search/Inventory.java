// Stand-in for the host server: ties an inventory class to the VO it is made from.
package org.fenlario.header.search;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Inventory {
    Class<?> mappingVOClass();
}
