// Stand-in for the host server: declares how the API checks a message field.
package org.fenlario.header.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface APIParam {
    boolean required() default true;

    String[] validValues() default {};

    String validRegexValues() default "";

    Class<?> resourceType() default Object.class;

    boolean nonempty() default false;

    boolean nullElements() default false;

    boolean emptyString() default true;

    long[] numberRange() default {};

    int maxLength() default Integer.MIN_VALUE;

    int minLength() default 0;

    boolean successIfResourceNotExisting() default false;

    boolean noTrim() default false;
}
