/*
 * Declares read access to a level, a name and a count.
 */
package app.session.api;

public interface SessionInfo {

    int getLevel();

    String getName();

    int getCount();
}
