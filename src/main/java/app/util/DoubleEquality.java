package app.util;

/**
 * Compares prices and other doubles that went through arithmetic, where == would miss equal values.
 */
public final class DoubleEquality {
    public static final DoubleEquality INSTANCE = new DoubleEquality();
    private static final double EPSILON = 1e-6;

    private DoubleEquality() {
    }

    public boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
