/*
 * Exercises Board on a side of 4, using a Recorder listener that turns each event into text and
 * toString to read the squares. The tests cover events from add, move, remove and clear, calls the
 * board refuses, squares past its edges, and listeners added or removed while an event is being
 * delivered. Fields are rebuilt for each test, so every test starts with an empty board and an
 * empty recorder.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import game.checkers.Checker;
import game.checkers.CheckerColor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

class BoardTest {

    /** Records each event it hears as text, such as "moved R@[0,1] R@[2,3]". */
    static class Recorder implements BoardListener {
        final List<String> events = new ArrayList<>();

        public void pieceAdded(PieceLocation loc) {
            events.add("added " + loc);
        }

        public void pieceRemoved(PieceLocation loc) {
            events.add("removed " + loc);
        }

        public void pieceMoved(PieceLocation fromLoc, PieceLocation toLoc) {
            events.add("moved " + fromLoc + " " + toLoc);
        }
    }

    private final Board board = new Board(4);
    private final Checker red = new Checker(CheckerColor.RED);
    private final Checker black = new Checker(CheckerColor.BLACK);
    private final Recorder recorder = new Recorder();

    @Test
    void listenersHearEachChangeAndClearRemovesEveryPiece() {
        board.addBoardListener(recorder);
        board.add(red, 0, 1);
        board.move(red, 2, 3);
        board.remove(red);
        board.add(red, 0, 1);
        board.add(black, 3, 0);
        board.clear();
        assertEquals(List.of("added R@[0,1]", "moved R@[0,1] R@[2,3]", "removed R@[2,3]",
                "added R@[0,1]", "added b@[3,0]"), recorder.events.subList(0, 5));
        // The order in which clear reports its removals is not checked, so the remaining events
        // are copied and sorted before comparing.
        List<String> cleared = new ArrayList<>(recorder.events.subList(5, recorder.events.size()));
        Collections.sort(cleared);
        assertEquals(List.of("removed R@[0,1]", "removed b@[3,0]"), cleared);
        assertFalse(board.pieces().hasNext());
        // Each row has four characters: a dot where row plus column is odd and a space where it is
        // even, so row 0 reads " . ." and row 1 ". . ".
        assertEquals(" . .\n. . \n . .\n. . \n", board.toString());
    }

    @Test
    void rejectedChangesThrowAndLeaveTheBoardUnchanged() {
        board.add(red, 0, 1);
        board.add(black, 3, 0);
        // Registered only after setup, so it could hear events only from the refused calls below.
        board.addBoardListener(recorder);
        Checker absent = new Checker(CheckerColor.RED);
        // In order: placing a new piece on an occupied square, placing a piece already on the
        // board, moving onto another piece, moving to its own square, and moving or removing a
        // piece the board does not hold.
        assertThrows(IllegalArgumentException.class, () -> board.add(absent, 0, 1));
        assertThrows(IllegalArgumentException.class, () -> board.add(red, 2, 1));
        assertThrows(IllegalArgumentException.class, () -> board.move(red, 3, 0));
        assertThrows(IllegalArgumentException.class, () -> board.move(red, 0, 1));
        assertThrows(IllegalArgumentException.class, () -> board.move(absent, 2, 1));
        assertThrows(IllegalArgumentException.class, () -> board.remove(absent));
        // R is the red checker at [0,1] and b the black one at [3,0], both where setup put them.
        assertEquals(" R .\n. . \n . .\nb . \n", board.toString());
        assertEquals(List.of(), recorder.events);
    }

    @Test
    void squaresOffTheBoardThrow() {
        // One square just past each edge, since rows and columns run from 0 to 3.
        int[][] off = {{-1, 0}, {0, -1}, {4, 0}, {0, 4}};
        for (int[] square : off) {
            assertThrows(IllegalArgumentException.class, () -> board.getPieceAt(square[0], square[1]));
            assertThrows(IllegalArgumentException.class, () -> board.isEmpty(square[0], square[1]));
        }
    }

    @Test
    void listenerAddedDuringAnEventMissesItAndOneRemovedStillHearsIt() {
        Recorder late = new Recorder();
        Recorder leaving = new Recorder();
        board.addBoardListener(leaving);
        // Overriding pieceAdded means this listener records nothing itself; during the add event
        // it registers late and unregisters leaving.
        board.addBoardListener(new Recorder() {
            public void pieceAdded(PieceLocation loc) {
                board.addBoardListener(late);
                board.removeBoardListener(leaving);
            }
        });
        board.add(red, 0, 1);
        board.move(red, 1, 0);
        // late joined during the add and records only the move; leaving heard the add, then
        // nothing after its removal.
        assertEquals(List.of("moved R@[0,1] R@[1,0]"), late.events);
        assertEquals(List.of("added R@[0,1]"), leaving.events);
    }
}
