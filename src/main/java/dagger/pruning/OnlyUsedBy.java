package dagger.pruning;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as only used by the given classes.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface OnlyUsedBy {
  /**
   * Class retention keeps it in class files but hides it from runtime reflection.
   */
  Class<?>[] value();
}
