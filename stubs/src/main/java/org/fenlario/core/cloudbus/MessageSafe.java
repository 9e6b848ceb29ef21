// Stand-in for the host server: marks a handler whose throws become an error reply or event (the bus does it).
package org.fenlario.core.cloudbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MessageSafe {
}
