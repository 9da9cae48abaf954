/*
 * Reports a feature switch that is hard-wired off: isEnabled always returns false.
 */
package app.common;

public class FeatureFlags {
    public static boolean isEnabled() {
        return false;
    }
}
