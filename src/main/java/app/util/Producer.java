package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback without arguments, the same as Kotlin's Function0 (invoke()).
 */
public interface Producer extends Function0<Unit> {
}
