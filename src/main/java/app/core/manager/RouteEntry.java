/*
 * One named entry and its actions, as read by RouteRegistry.registerActions.
 */
package app.core.manager;

public class RouteEntry {
    public String name;
    public String[] actions;
}
