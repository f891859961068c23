package com.midevo.divination.divination.hexagram;

/**
 * One domino tile: two pip counts from 1 to 6, kept smaller first so that they index card_<first>_<second>.
 */
public class Line {
    private final int first;
    private final int second;
    /** Set on the drawn tile; a moving tile shows its face. */
    private boolean moving;

    public Line(int first, int second) {
        this.first = Math.min(first, second);
        this.second = Math.max(first, second);
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    /** The text kept in "pais", e.g. [2,3]. */
    @Override
    public String toString() {
        return "[" + first + "," + second + "]";
    }
}
