/*
 * Same shape as ModuleList: a runtime, inherited type annotation holding strings, empty by
 * default.
 */
package app.core.manager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ModuleListCompat {

    String[] value() default {};

}
