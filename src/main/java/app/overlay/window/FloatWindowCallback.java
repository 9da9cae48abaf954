/*
 * Operations for adding, moving and resizing, removing and clearing floating windows, each
 * identified by a FloatWindowView.
 */
package app.overlay.window;

/**
 * Floating window management callback interface
 */
public interface FloatWindowCallback {

    void updateWindow(FloatWindowView floatWindowView, int x, int y, int width, int height);

    void removeWindow(FloatWindowView floatWindowView);

    void addWindow(FloatWindowView floatWindowView, int x, int y, int width, int height);

    void clearAll();

}
