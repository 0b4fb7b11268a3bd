/*
 * Checks that each board view built from a board repaints and shows each change to it. A
 * replacement RepaintManager records every component that asks to be repainted; change clears that
 * record, runs one board change and requires the view among the entries; assertCentre then paints
 * the view into an image and reads the pixel at the centre of one square.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.Board;
import game.checkers.Checker;
import game.checkers.CheckerColor;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import javax.swing.JComponent;
import javax.swing.RepaintManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Paints each view into an image and reads the colour at the centre of its squares. */
class BoardViewsTest {

    /**
     * The colour expected at the centre of an empty square whose row plus column is odd.
     */
    private static final Color DARK_SQUARE = new Color(0x33, 0x99, 0x00);

    private final Board board = new Board(8);
    private final Checker red = new Checker(CheckerColor.RED);
    private final Checker black = new Checker(CheckerColor.BLACK);
    private final List<JComponent> repainted = new ArrayList<>();

    @BeforeEach
    void recordRepaints() {
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                repainted.add(c);
                // Passing the request on keeps Swing's usual repaint handling.
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
    }

    @AfterEach
    void restoreRepaintManager() {
        // Null sets Swing back to its default manager, so later tests do not record into this
        // list.
        RepaintManager.setCurrentManager(null);
    }

    @Test
    void strokeViewFollowsTheBoard() {
        assertFollowsBoard(StrokeBoardView::new);
    }

    @Test
    void pixelViewFollowsTheBoard() {
        assertFollowsBoard(PixelBoardView::new);
    }

    @Test
    void componentViewChildrenFollowTheBoard() {
        BoardBackground view = assertFollowsBoard(ComponentBoardView::new);
        assertEquals(0, view.getComponentCount());
        board.add(black, 4, 5);
        // A checker at row 4, column 5 gets a child at x 250 and y 200, sized 50 by 50: column and
        // row each times 50.
        assertEquals(new Rectangle(250, 200, 50, 50), view.getComponent(0).getBounds());
    }

    /**
     * Makes the view over a board that already holds a red checker, then adds, moves and clears,
     * checking after each change that the view repaints and shows the board.
     */
    private BoardBackground assertFollowsBoard(Function<Board, BoardBackground> make) {
        board.add(red, 0, 1);
        BoardBackground view = make.apply(board);
        // A new component has width and height zero, and the image in assertCentre is sized from
        // them, so the view takes its preferred size first.
        view.setSize(view.getPreferredSize());
        change(view, () -> board.add(black, 7, 0));
        assertCentre(view, 0, 1, Color.RED);
        assertCentre(view, 7, 0, Color.BLACK);
        change(view, () -> board.move(red, 2, 3));
        assertCentre(view, 0, 1, DARK_SQUARE);
        assertCentre(view, 2, 3, Color.RED);
        change(view, board::clear);
        assertCentre(view, 2, 3, DARK_SQUARE);
        assertCentre(view, 7, 0, DARK_SQUARE);
        return view;
    }

    private void change(JComponent view, Runnable change) {
        repainted.clear();
        change.run();
        assertTrue(repainted.contains(view), "the view asks to be repainted");
    }

    private static void assertCentre(JComponent view, int row, int col, Color expected) {
        BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        view.paint(g);
        g.dispose();
        int half = BoardBackground.PPS / 2;
        // x comes from the column and y from the row; for a PPS of 50, square [2,3] is read at x
        // 175, y 125.
        Color actual = new Color(image.getRGB(col * BoardBackground.PPS + half,
                row * BoardBackground.PPS + half));
        assertEquals(expected, actual, "centre of [" + row + "," + col + "]");
    }
}
