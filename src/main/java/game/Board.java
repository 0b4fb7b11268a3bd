package game;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Represents a game board that can be occupied by pieces
 * in its squares. The square rows and columns are zero-indexed like
 * an array, so [0,0] is the top left corner of the board.
 * The board may be mutated.
 */
public class Board {
    // Rep invariants:
    // (1) size >= 0, which describes a size-by-size square board.
    // (2) square.length == size, to hold the elements of the square board.
    // (3) For size > 0, square[0].length == size.
    // (4) locations should be the reverse map between square contents
    //     and locations on the board, such that:
    //     (a) if a piece p is found in square[a][b], locations.get(p) == [a,b]
    //     (b) if a piece p is found at iterator i inside locations,
    //         square[l.getRow()][l.getColumn()].equals(p) for l = i.next()

    private int size;
    private Piece[][] square;
    private Map locations = new HashMap();

    private Set listeners = new HashSet();
    /**
     * Counts event loops currently iterating the listeners set. While it is nonzero, the set must
     * be replaced rather than changed, so those iterators stay valid.
     */
    private int iteratorsOnListeners = 0;

    // whether assertions are on;
    // this should be a static final constant so that Java can decide
    // to completely remove checkRep() method calls when
    // doCheckRep is false
    private static final boolean doCheckRep = true;

    /**
     * Helper function to check the rep invariant at the end of every
     * creator and mutator.
     */
    private void checkRep() {
        if (!doCheckRep) {
            return;
        }

        // (1) size >= 0 and we have size*size elements
        assertTrue(size >= 0);

        // (2)
        assertTrue(square.length == size);

        // (3)
        if (size > 0) {
            assertTrue(square[0].length == size);
        }

        // (4)
        for (Iterator i = locations.entrySet().iterator();
                i.hasNext(); /**/) {
            // (4b)
            Map.Entry entry = (Map.Entry)i.next();
            Piece piece = (Piece)entry.getKey();
            PieceLocation loc = (PieceLocation)entry.getValue();
            assertTrue(loc.getBoard().equals(this));
            assertTrue(loc.getPiece().equals(piece));
            assertTrue(square[loc.getRow()][loc.getColumn()].equals(piece));
        }
        for (int r=0; r<size; r++) {
            for (int c=0; c<size; c++) {
                Piece piece = square[r][c];
                if (piece != null) {
                    // (4a)
                    assertTrue(locations.containsKey(piece));
                }
            }
        }
    }

    /**
     * Helper function to throw an assertion if the input evaluates false.
     */
    private void assertTrue(boolean f) {
        if (!f) {
                throw new RuntimeException("rep invariant broken");
        }
    }

    /**
     * Creates a size-by-size checkerboard.
     */
    public Board(int n) {
        size = n;
        // A negative n fails here with NegativeArraySizeException. n = 0 gives an empty board on
        // which every square is rejected.
        square = new Piece[n][n];
        checkRep();
    }

    /**
     * @return size of this square board.
     */
    public int getSize() {
        return size;
    }

    /**
     * The board is square and zero-indexed like an array, so
     * [0,0] is the top-left corner of the board.
     * @param row row of square to get
     * @param col column of square to get
     * @return piece at board square [row,col]
     * @throws IllegalArgumentException if [row,col] are not on board
     */
    public Piece getPieceAt(int row, int col) {
        // The bounds check comes first, so an off-board square raises IllegalArgumentException
        // rather than an array index error.
        checkIsSquare(row, col);
        return square[row][col];
    }

    /**
     * The board is square and zero-indexed like an array, so
     * [0,0] is the top-left corner of the board.
     * @param row row of square to check
     * @param col column of square to check
     * @return true iff [row,col] is empty and legal on board
     * @throws IllegalArgumentException if [row,col] are not legal on board
    */
    public boolean isEmpty(int row, int col) {
        checkIsSquare(row, col);
        if (square[row][col] == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Determines where piece exist on this Board
     * @return the PieceLocation if the piece exists on this board, or null if
     * the piece is not found on this board.
     */
    public PieceLocation find(Piece piece) {
        // cast the output of the get() call to a PieceLocation
        return (PieceLocation)locations.get(piece);
    }

    /**
     * @return an enumeration of the pieces on this board, between 0 and size^2
     *         pieces inclusive,
     *         in no particular order.
     */
    public Iterator pieces() {
        // The iterator runs over the live map, not a copy. Adding, moving or removing pieces while
        // it is in use breaks HashMap's fail-fast iteration.
        return locations.keySet().iterator();
    }

    /**
     * @return an Iterator of PieceLocations of the locations of the pieces,
     *         in no particular order.
     */
    public Iterator pieceLocations() {
        return  locations.values().iterator();
    }

    /**
     * Adds the piece into the board at the specified location. Notifies any registered
     * BoardListeners of the change.
     * Throws IllegalArgumentException if square [row,col] already has
     * a piece on it, or if the same piece already exists on the board.
     */
    public void add(Piece piece, int row, int col) {
        // Both checks run before any change, so a rejected add leaves the board untouched.
        checkIsEmpty(row, col);
        if (find(piece) != null) {
            throw new IllegalArgumentException("piece "+piece
                    +" already found on this board");
        }

        // update board
        square[row][col] = piece;
        PieceLocation loc = new PieceLocation(this, piece, row, col);
        locations.put(piece, loc);
        checkRep();

        // fire event
        try {
            for (Iterator i=startFiringEvent(); i.hasNext(); /**/) {
                BoardListener l = (BoardListener)i.next();
                // The same PieceLocation stored in the map is passed to every listener. Listeners
                // run only after checkRep has passed.
                l.pieceAdded(loc);
            }
        } finally {
            stopFiringEvent();
        }
    }

    /**
     * Moves the piece from its old location to the checkboard square specified at
     * [toRow,toCol]. Notifies any registered BoardListeners of the change.
     * Throws IllegalArgumentException if the piece does not exist on this board
     * or if the target square [toRow,toCol] already has a piece on it.
     */
    public void move(Piece piece, int toRow, int toCol) {
        // Moving a piece onto its own square is rejected here, because that square is occupied.
        checkIsEmpty(toRow, toCol);
        PieceLocation fromLoc = find(piece);
        if (fromLoc == null) {
            throw new IllegalArgumentException("piece "+piece
                    +" not found on this board");
        }

        // update board
        square[fromLoc.getRow()][fromLoc.getColumn()] = null;
        square[toRow][toCol] = piece;
        PieceLocation toLoc = new PieceLocation(this, piece, toRow, toCol);
        // This replaces the old entry. fromLoc is still held so listeners get both ends of the
        // move.
        locations.put(piece, toLoc);
        checkRep();

        // fire event
        try {
            for (Iterator i=startFiringEvent(); i.hasNext(); /**/) {
                BoardListener l = (BoardListener)i.next();
                l.pieceMoved(fromLoc, toLoc);
            }
        } finally {
            stopFiringEvent();
        }
    }

    /**
     * Removes the piece from the board. Notifies any registered
     * BoardListeners of the change.
     * Throws IllegalArgumentException if the piece does not exist on this board.
     */
    public void remove(Piece piece) {
        PieceLocation loc = find(piece);
        if (loc == null) {
            throw new IllegalArgumentException("piece "+piece
                           +" not found on this board");
        }

        // update board
        square[loc.getRow()][loc.getColumn()] = null;
        locations.remove(piece);
        checkRep();

        // fire event
        try {
            for (Iterator i=startFiringEvent(); i.hasNext(); /**/) {
                BoardListener l = (BoardListener)i.next();
                // The piece is already gone from both structures when listeners see loc.
                l.pieceRemoved(loc);
            }
        } finally {
            stopFiringEvent();
        }
    }

    /**
     * Clears all pieces from the board. May throw an unchecked exception
     * (and leave the board in whatever state was achieved) if one of
     * the listeners throws an unchecked exception.
     * Will notify any registered BoardListeners about every piece it removes.
     */
    public void clear() {
        for (Iterator i=pieceLocations(); i.hasNext(); /**/) {
            PieceLocation loc = (PieceLocation)i.next();

            // update board
            i.remove();
            square[loc.getRow()][loc.getColumn()] = null;
            checkRep();

            // fire event
            try {
                for (Iterator j=startFiringEvent(); j.hasNext(); /**/) {
                    BoardListener l = (BoardListener)j.next();
                    l.pieceRemoved(loc);
                }
            } finally {
                stopFiringEvent();
            }
        }
    }

    /**
     * Adds new BoardListener to list of objects that will be notified
     * of events on this board.
     * May be called while the listeners are being notified of an event,
     * in which case the listener will not be called for the current event.
     */
    public void addBoardListener(BoardListener listener) {
        // If an event is being fired, the set is swapped for a copy first. The loop in progress
        // keeps iterating the old set, so a listener added now is skipped and one removed now is
        // still called.
        copyListenersIfFiringEvents();
        listeners.add(listener);
    }

    /**
     * Removes a BoardListener from the list of objects that will be notified
     * of events on this board.
     * May be called while the listeners are being notified of an event,
     * in which case the listener will be called for the current event
     * regardless of whether it has been removed.
     */
    public void removeBoardListener(BoardListener listener) {
        copyListenersIfFiringEvents();
        listeners.remove(listener);
    }

    /**
     * @return a string representation of this board and its pieces,
     * similar to an array of squares.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        for (int r=0; r<size; r++) {
            // Rows alternate their starting colour, so [0,0] is a light square. On an empty 4x4
            // board, row 0 prints " . ." and row 1 prints ". . ".
            boolean whiteSquare = (r % 2 == 0);
            for (int c=0; c<size; c++) {
                Piece p = square[r][c];
                if (p == null) {
                    result.append(whiteSquare ? ' ' : '.');
                } else {
                    result.append(p.toString());
                }
                whiteSquare = !whiteSquare;
            }
            result.append('\n');
        }
        return result.toString();
    }

    private void checkIsSquare(int row, int col) {
        // Valid indices are 0 to size-1 on both axes.
        if (row < 0 || row >= size || col < 0 || col >= size) {
            throw new IllegalArgumentException("square ["+row+","+col+"] is not found "
                              +" in this "+size+"x"+size+" checkerboard");
        }
    }

    private void checkIsEmpty(int row, int col) {
        if (!isEmpty(row,col)) {
            throw new IllegalArgumentException("square ["+row+","+col
                            +"] is not empty");
        }
    }

    private Iterator startFiringEvent() {
        iteratorsOnListeners++;
        return listeners.iterator();
    }

    private void stopFiringEvent() {
        iteratorsOnListeners--;
        if (iteratorsOnListeners < 0) {
            // A copy made during firing resets the counter to 0. The firing loops still running
            // then decrement below zero, so the value is clamped.
            iteratorsOnListeners = 0;
        }
    }

    private void copyListenersIfFiringEvents() {
        if (iteratorsOnListeners == 0) {
            return;
        }
        // Nothing iterates the fresh copy yet, so the count restarts at zero.
        iteratorsOnListeners = 0;
        listeners = new HashSet(listeners); // defensive copy
    }
}
