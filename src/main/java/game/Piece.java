package game;

/**
 * Interface for generic pieces that can exist in an abstract game.
 */
public interface Piece {

    /**
     * @return true iff obj is of the same piece type and has the same color
     * and potentially other properties as this piece
     */
    public boolean equals(Object obj);

    /**
     * Required if we redefined equals().
     * @return the hash code for this piece
     */
    public int hashCode();

    /**
     * @return true iff obj is of the same piece type as this piece
     */
    public boolean similar(Object obj);

    /**
     * @return a string representation of this piece, e.g. a single
     * character
     */
    public String toString();
}
