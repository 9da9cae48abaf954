/*
 * Mutable position and size of a floating pet window, whose public fields are read and written
 * directly by the accessors; equality and hashing cover all four values.
 */
package app.overlay.window;

/**
 * Pet desktop window configuration
 */
public final class PetWindowInfo {

    public PetWindowInfo(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int x;
    public int y;
    public int width;
    public int height;


    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        // Because all four fields are mutable, an instance used as a map or set key must not
        // change while stored.
        if (this == o) return true;
        if (!(o instanceof PetWindowInfo)) return false;
        PetWindowInfo other = (PetWindowInfo) o;
        return x == other.x && y == other.y && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Combines the four fields with multiplier 31; for x=1, y=2, width=3, height=4 it gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        int result = x;
        result = 31 * result + y;
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public String toString() {
        return "PetWindowInfo(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ")";
    }
}
