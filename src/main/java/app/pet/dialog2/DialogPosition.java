/*
 * A mutable x/y offset pair for placing a dialog; both values are zero until set.
 */
package app.pet.dialog2;

public final class DialogPosition {
    public int x;
    public int y;

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }
}
