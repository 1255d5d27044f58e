/*
 * Runtime annotation for fields and types that names a class through value, with a nullSafe flag
 * that defaults to true.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Adapter {
	Class<?> value();
	boolean nullSafe() default true;
}
