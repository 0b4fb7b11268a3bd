package game;

/**
 * This interface is implemented by classes that monitor the state of a
 * Board and need to be notified when its state changes.  Listeners are
 * registered with a Board via the Board.addBoardListener() method.
 */

public interface BoardListener {

    /**
     * Notification that the given piece has been added to the board.
     */
    public void pieceAdded(PieceLocation loc);

    /**
     * Notification that the given piece has been removed from the board.
     */
    public void pieceRemoved(PieceLocation loc);

    /**
     * Notification that the given piece has been moved on the board.
     */
    public void pieceMoved(PieceLocation fromLoc, PieceLocation toLoc);

}
