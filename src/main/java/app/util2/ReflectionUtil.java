package app.util2;

import java.lang.reflect.Field;

/**
 * Creates framework pages and modules by class name and writes fields that have no setter.
 */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    /**
     * A new instance from the no-argument constructor, or null when the class can't be made.
     */
    public static Object createInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets the field of that name declared by the object's class or the nearest superclass.
     */
    public static void setFieldValue(Object target, String fieldName, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
