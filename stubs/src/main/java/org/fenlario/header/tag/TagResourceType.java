// Stand-in for the host server: the resource type that tags sent with an API message attach to.
package org.fenlario.header.tag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TagResourceType {
    Class<?> value();
}
