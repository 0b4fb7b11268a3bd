/*
 * A checker piece that holds one CheckerColor; it prints as "R" when red and "b" for any other
 * colour.
 */
package game.checkers;

import game.Piece;

/**
 * Represents a checker piece.
 */
public class Checker implements Piece {

    private CheckerColor color;

    public Checker(CheckerColor color) {
        this.color = color;
    }

    public CheckerColor getColor() {
        return color;
    }

    public String toString() {
        return (color == CheckerColor.RED) ? "R" : "b";
    }

    /**
     * Only colour is compared, so any two red checkers are similar even when they are different
     * objects.
     */
    public boolean similar(Object obj) {
        if (!(obj instanceof Checker)) {
            return false;
        }
        return color.equals(((Checker)obj).color);
    }
}
