/*
 * Drives a BoardViewTester frame by clicking its buttons and reads the Board held by the first
 * BoardBackground in its component tree. click, find and board walk the Swing tree; assertBoard
 * compares every square to a colour function, and locations records where each piece sits so a
 * Move Randomly press can be compared before and after. A newly built frame shows the new-game
 * setup.
 */
package ui;

import static game.checkers.CheckerColor.BLACK;
import static game.checkers.CheckerColor.RED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import game.Board;
import game.Piece;
import game.PieceLocation;
import game.checkers.Checker;
import game.checkers.CheckerColor;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import javax.swing.JButton;
import org.junit.jupiter.api.Test;

/** Presses the tester's buttons as a user would and reads the board that its views show. */
class BoardViewTesterTest {

    private final BoardViewTester frame = new BoardViewTester(8);

    @Test
    void newGameAndClearBoard() {
        // Pieces sit only where row plus column is odd: red in rows 0 to 2, black in rows 5 to 7,
        // and rows 3 and 4 empty; for example [0,1] is red, [5,0] black and [3,0] empty.
        BiFunction<Integer, Integer, CheckerColor> newGame =
                (r, c) -> (r + c) % 2 == 0 ? null : r < 3 ? RED : r > 4 ? BLACK : null;
        assertBoard(board(frame), newGame);
        click("Clear Board");
        assertBoard(board(frame), (r, c) -> null);
        click("New Game");
        assertBoard(board(frame), newGame);
    }

    @Test
    void diagonals() {
        click("Diagonals");
        // Both diagonals hold checkers, black in rows 0 to 3 and red in rows 4 to 7, so [0,0] and
        // [3,4] are black while [4,4] and [7,0] are red.
        assertBoard(board(frame), (r, c) -> r == c || r + c == 7 ? (r < 4 ? BLACK : RED) : null);
    }

    @Test
    void moveRandomlyMovesOnePieceToAnEmptySquare() {
        Map<Piece, String> before = locations(board(frame));
        click("Move Randomly");
        Map<Piece, String> after = locations(board(frame));
        // The same pieces remain with none added or removed; exactly one changes square, and its
        // new square held no piece before.
        assertEquals(before.keySet(), after.keySet());
        List<Piece> moved = before.keySet().stream()
                .filter(p -> !before.get(p).equals(after.get(p))).toList();
        assertEquals(1, moved.size());
        assertFalse(before.containsValue(after.get(moved.get(0))));

        click("Clear Board");
        click("Move Randomly");
        assertFalse(board(frame).pieces().hasNext());
    }

    @Test
    void sizeArgumentSetsTheBoardSide() {
        Board board = board(new BoardViewTester(4));
        assertEquals(4, board.getSize());
        // On a side of 4 only row 0 holds red and row 3 black, again on squares where row plus
        // column is odd.
        assertBoard(board, (r, c) -> (r + c) % 2 == 0 ? null : r == 0 ? RED : r == 3 ? BLACK : null);
    }

    private void click(String text) {
        for (JButton button : find(frame, JButton.class)) {
            if (text.equals(button.getText())) {
                button.doClick();
                return;
            }
        }
        // Reached only when no button in the frame has exactly this text.
        throw new AssertionError("no button " + text);
    }

    private static Board board(BoardViewTester tester) {
        return find(tester, BoardBackground.class).get(0).getBoard();
    }

    /**
     * Depth first: a matching component is added before its own descendants, and matches nested
     * inside it are still collected.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /** Checks that each square holds a checker of the colour expected, or nothing for null. */
    private static void assertBoard(Board board, BiFunction<Integer, Integer, CheckerColor> expected) {
        for (int r = 0; r < board.getSize(); r++) {
            for (int c = 0; c < board.getSize(); c++) {
                Piece piece = board.getPieceAt(r, c);
                assertEquals(expected.apply(r, c), piece == null ? null : ((Checker) piece).getColor(),
                        "square [" + r + "," + c + "]");
            }
        }
    }

    private static Map<Piece, String> locations(Board board) {
        Map<Piece, String> locations = new HashMap<>();
        for (Iterator<?> i = board.pieceLocations(); i.hasNext(); ) {
            PieceLocation loc = (PieceLocation) i.next();
            // Pieces are the keys, and since checkers are equal only to themselves, two checkers
            // of one colour stay separate entries.
            locations.put(loc.getPiece(), loc.getRow() + "," + loc.getColumn());
        }
        return locations;
    }
}
