/*
 * A Swing window that creates one Board, fills it with a starting layout, and shows it in three
 * tabs, each a different view of that same board. Each view registers itself as a listener on the
 * board, so button actions only change the board, and the board's events make every view update.
 * main takes the board size from the first argument, or 8 if there is none, and builds the window
 * on the Swing event thread.
 */
package ui;

import game.Board;
import game.Piece;
import game.checkers.Checker;
import game.checkers.CheckerColor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Random;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * BoardView tester program
 */
public class BoardViewTester extends JFrame {

    private Board board;

    public BoardViewTester(int size) {
        super("Checker Board");
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        // create new game
        board = new Board(size);
        // The pieces are placed before any view exists; ComponentBoardView creates components for
        // pieces already on the board in its constructor, and the other views read the board when
        // they paint.
        newGame(board);

        Container c = getContentPane();

        JPanel buttons = new JPanel();
        buttons.add(new JButton(new AbstractAction("New Game") {
            public void actionPerformed(ActionEvent event) {
                newGame(board);
            }
        }));
        buttons.add(new JButton(new AbstractAction("Move Randomly") {
            public void actionPerformed(ActionEvent event) {
                moveRandomly(board);
            }
        }));
        buttons.add(new JButton(new AbstractAction("Clear Board") {
            public void actionPerformed(ActionEvent event) {
                board.clear();
            }
        }));
        buttons.add(new JButton(new AbstractAction("Diagonals") {
            public void actionPerformed(ActionEvent event) {
                diagonals(board);
            }
        }));
        c.add(buttons, BorderLayout.NORTH);

        JTabbedPane tabs = new JTabbedPane();
        tabs.add("Stroke", makeScrollable(new StrokeBoardView(board)));
        tabs.add("Component", makeScrollable(new ComponentBoardView(board)));
        tabs.add("Pixel", makeScrollable(new PixelBoardView(board)));
        c.add(tabs, BorderLayout.CENTER);

        pack();
    }

    private JComponent makeScrollable(JComponent comp) {
        JScrollPane scroller = new JScrollPane(comp);
        Dimension size = comp.getPreferredSize();
        // The scroll pane is the view's size plus 5 pixels, up to 600x600; for example an 8x8
        // board at 50 pixels per square gives 405x405, and a 16x16 board (800 pixels) is capped at
        // 600x600.
        if (size.width <= 600 && size.height <= 600) {
            size = new Dimension(size.width+5, size.height+5);
        } else {
            size = new Dimension(600, 600);
        }
        scroller.setPreferredSize(size);
        return scroller;
    }

    private void newGame(Board board) {
        // remove all pieces from board
        board.clear();

        int n = board.getSize();
        // For n=8 this gives 3 rows per side: red on rows 0 to 2 and black on rows 5 to 7, with
        // rows 3 and 4 left empty.
        int rowsPerSide = n/2-1;
        for (int r=0; r<rowsPerSide; r++) {
            // Starting at (r+1)%2 places pieces on odd columns in even rows and on even columns in
            // odd rows, which are the dark squares; row 0 gets columns 1, 3, 5 and 7.
            for (int c=(r+1)%2; c<n; c+=2) {
                // Checker does not override equals, so each new Checker is a distinct piece and
                // Board.add does not reject it as a duplicate.
                board.add(new Checker(CheckerColor.RED), r, c);
            }
        }
        for (int r=n-rowsPerSide; r<n; r++) {
            for (int c=(r+1)%2; c<n; c+=2) {
                board.add(new Checker(CheckerColor.BLACK), r, c);
            }
        }
    }

    private void moveRandomly(Board board) {
        Random rng = new Random();
        int n = board.getSize();

        // pick a random piece
        int nPieces = 0;
        // Board has no piece count, so the pieces are counted by walking the iterator.
        for (Iterator i=board.pieces(); i.hasNext(); ) {
            i.next();
            nPieces++;
        }
        if (nPieces == 0) {
            return;
        }
        int iPiece = rng.nextInt(nPieces);
        Piece piece = null;
        for (Iterator pieceIt=board.pieces(); pieceIt.hasNext(); /**/) {
            piece = (Piece)pieceIt.next();
            if (iPiece == 0) {
                break;
            }
            iPiece--;
        }

        // pick a random square to move it to
        int nEmptySquares = n*n - nPieces;
        // A full board gives zero empty squares, and nextInt(0) throws IllegalArgumentException.
        int iSquare = rng.nextInt(nEmptySquares);
        int r=0, c=0;
        // The labelled break leaves both loops with r and c on the chosen empty square; the
        // piece's own square is not empty, so the target always differs from it.
        outerloop:
        for (r=0; r<n; r++) {
            for (c=0; c<n; c++) {
                if (board.isEmpty(r,c)) {
                    if (iSquare == 0) {
                        break outerloop;
                    }
                    iSquare--;
                }
            }
        }
        board.move(piece, r, c);
    }

    private void diagonals(Board board) {
        // remove all pieces from board
        board.clear();

        int n = board.getSize();
        int h = n/2;
        // For n=8, i runs from 0 to 3 and fills both diagonals, with black in the top rows and red
        // in the mirrored bottom rows; for an odd n, the middle row and column stay empty.
        for (int i=0; i<h; i++) {
            int j = n-1-i;
            board.add(new Checker(CheckerColor.BLACK), i, i);
            board.add(new Checker(CheckerColor.BLACK), i, j);
            board.add(new Checker(CheckerColor.RED), j, i);
            board.add(new Checker(CheckerColor.RED), j, j);
        }
    }

    public static void main(String[] args) {
        // A non-numeric argument makes parseInt throw NumberFormatException before any window is
        // created.
        final int size = (args.length > 0) ?
                         Integer.parseInt(args[0]) :
                         8;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new BoardViewTester(size).show();
            }
        });
    }
}
