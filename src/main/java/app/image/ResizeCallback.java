/*
 * Receives the width and height that loadImage turns into resize options.
 */
package app.image;

public abstract interface ResizeCallback
{
    public abstract void onResize(int width, int height);
}
