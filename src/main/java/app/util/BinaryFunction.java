package app.util;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments, the same as Kotlin's Function2 (invoke(A, B)).
 */
public interface BinaryFunction<A, B, R> extends Function2<A, B, R> {
}
