/*
 * Receives status changes and result codes as plain integers.
 */
package app.session.api;

public interface SessionListener {
    void onStatusChanged(int newStatus);
    void onResultReceived(int resultCode);
}
