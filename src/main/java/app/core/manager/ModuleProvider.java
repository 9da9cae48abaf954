/*
 * Supplies the RouteEntry array that Framework.init registers at startup.
 */
package app.core.manager;

public interface ModuleProvider {
    /**
     * @return 模块信息
     */
    RouteEntry[] getModules();
}
