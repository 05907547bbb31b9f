/*
 * Tracks one pointer's drag state: its id (-1 when unset), a shiftable origin, a height, a
 * direction and a running total of deltas. Direction 1 counts as horizontal. Changing to a
 * different direction clears the running total.
 */
package unnamed;

public class ScrollState {

    public int pointerId = -1;
    public int direction = 1;
    public int startX;
    public int startY;
    public int height;
    public int accumulatedDelta;

    public ScrollState() {
    }

    public ScrollState(int x, int y) {
        this.startX = x;
        this.startY = y;
    }

    public void setPointerId(int id) {
        this.pointerId = id;
    }

    /**
     * Returns the updated value: with startX at 10, shiftStartX(5) returns 15.
     */
    public int shiftStartX(int x) {
        return this.startX += x;
    }

    public int shiftStartY(int y) {
        return this.startY += y;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public int addDelta(int delta) {
        return this.accumulatedDelta += delta;
    }

    public int getPointerId() {
        return pointerId;
    }

    public int getDirection() {
        return direction;
    }

    public boolean isHorizontal() {
        return direction == 1;
    }

    /**
     * The total resets only on a real change: after adding 30 in direction 1, setDirection(1)
     * keeps 30, while setDirection(2) sets it to 0.
     */
    public void setDirection(int direction) {
        if (this.direction != direction) {
            this.accumulatedDelta = 0;
        }

        this.direction = direction;
    }

    /**
     * Bounds are strict and use the given height rather than the field. From origin (0,0) with
     * width 10, x=9 is inside, while x=0 and x=10 are outside.
     */
    public boolean containsPoint(int x, int y, int width, int height) {
        return x > this.startX && x < this.startX + width && y > this.startY && y < this.startY + height;
    }
}
