/*
 * Marks a method or constructor with one Class value, retained at runtime so reflection can read
 * it.
 */
package dagger.pruning;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BindingIdentifier {
  Class<?> value();
}
