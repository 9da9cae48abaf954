/*
 * Stand-in for androidx.annotation.RecentlyNonNull, a nullness marker that the Android SDK's
 * android.jar carries and neither android-all nor androidx.annotation provides.
 */
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
