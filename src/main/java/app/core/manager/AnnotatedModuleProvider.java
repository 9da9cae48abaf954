/*
 * Builds the RouteEntry array that Framework.init registers, from class names a subclass supplies.
 * Each entry takes the class name as its name and the strings in that class's ModuleList
 * annotation as its actions.
 */
package app.core.manager;

import android.text.TextUtils;

/**
 * used to generate {RouteEntry} from interface {@link ModuleList}
 */
public abstract class AnnotatedModuleProvider implements ModuleProvider {

    public abstract String[] getModuleNames();

    @Override
    public RouteEntry[] getModules() {

        String[] moduleNames = getModuleNames();
        // A null or empty name list yields null, not an empty array.
        if (moduleNames == null || moduleNames.length == 0) {
            return null;
        }

        int size = moduleNames.length;
        RouteEntry[] modules = new RouteEntry[size];

        for (int i = 0; i < size; i++) {
            String className = moduleNames[i];
            // Actions stay null when the class cannot be loaded or lacks the annotation. For
            // example, names {A, Missing} give two entries, and the second has null actions.
            String[] ma = readModuleAnnotation(className);
            modules[i] = new RouteEntry();
            modules[i].name = className;
            modules[i].actions = ma;
        }

        return modules;
    }

    public final String[] readModuleAnnotation(String className) {
        String result[] = null;
        // 根据类名查找类, 没有找到直接返回null
        Class<?> cls = null;
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        try {
            // Any exception from loading the class, including an unknown name, makes the method
            // return null.
            cls = Class.forName(className);
        } catch (final Exception e) {
            return null;
        }
        // 1. 查看是否有注解
        if (cls.isAnnotationPresent(ModuleList.class)) {
            // 2. 获取注解
            ModuleList anno = cls.getAnnotation(ModuleList.class);
            // ModuleList is @Inherited, so an annotation on a superclass also counts here.
            if (anno != null) {
                result = anno.value();
            }
        }

        return result;
    }
}
