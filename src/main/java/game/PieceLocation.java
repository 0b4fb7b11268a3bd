package game;

/**
 * Represents a piece's location on a board.
 */
public class PieceLocation {

    private Board board;
    private Piece piece;
    private int row;
    private int col;

    /**
     * Creates an object representing Piece p at the location
     * [row,col] on Board b.  Does NOT check whether piece p is at position
     * [row,col] on Board b, so any Board or other object may use this constructor.
     */
    public PieceLocation(Board board, Piece piece, int row, int col) {
        this.board = board;
        this.piece = piece;
        this.row = row;
        this.col = col;
    }

    /**
     * @return a reference to the Board at this location
     */
    public Board getBoard() {
        return board;
    }

    /**
     * @return a reference to the piece at this location.
     */
    public Piece getPiece() {
        return piece;
    }

    /**
     * @return row of this piece
     */
    public int getRow() {
        return row;
    }

    /**
     * @return column of this piece
     */
    public int getColumn() {
        return col;
    }

    /**
     * @return true iff obj is a location for the same piece at the same
     *         square on the same board.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof PieceLocation)) { 
            return false;
        }
        PieceLocation loc = (PieceLocation)obj;
        if (loc.board.equals(board) &&
            loc.piece.equals(piece) &&
            loc.row == row &&
            loc.col == col) {
            return true;
        }
        return false;
    }

    /**
     * Consistent with equals, since it combines the same four fields. Overflow simply wraps. The
     * result is ((b*37 + p)*37 + row)*37 + col for board hash b and piece hash p.
     */
    public int hashCode() {
        int r = 0;
        r = 37*r + board.hashCode();
        r = 37*r + piece.hashCode();
        r = 37*r + row;
        r = 37*r + col;
        return r;
    }

    public String toString() {
        // A piece printing as "R" at row 2, column 3 gives "R@[2,3]".
        return piece+"@["+row+","+col+"]";
    }
}
