package ui;

import game.Board;
import game.BoardListener;
import game.PieceLocation;
import game.checkers.CheckerColor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import javax.swing.JPanel;

public class BoardBackground extends JPanel implements BoardListener {
    protected Board board;

    public static final int PPS = 50; // pixels per square
    private static Color BLACK_SQUARE = new Color(0x33, 0x99, 0x00);
    private static Color WHITE_SQUARE = new Color(0xff, 0xff, 0xcc);

    public BoardBackground(Board board) {
        this.board = board;
        // One square is PPS pixels wide, so an 8x8 board asks for 400x400.
        int side = board.getSize()*PPS;
        setPreferredSize(new Dimension(side, side));
        // Every view follows the board it shows.
        board.addBoardListener(this);
    }

    public Board getBoard() {
        return board;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);

        int n = board.getSize();
        for (int r=0; r<n; r++) {
            // Uses the same alternation as Board.toString, so [0,0] is light.
            boolean whiteSquare = (r % 2 == 0);
            for (int c=0; c<n; c++) {
                g.setColor(whiteSquare ? WHITE_SQUARE : BLACK_SQUARE);
                // x comes from the column and y from the row.
                g.fillRect(c*PPS, r*PPS, PPS, PPS);

                whiteSquare = !whiteSquare;
            }
        }
    }

    /**
     * Repaints this view, since a piece has been added to its board.
     */
    public void pieceAdded(PieceLocation loc) {
        repaint();
    }

    /**
     * Repaints this view, since a piece has been removed from its board.
     */
    public void pieceRemoved(PieceLocation loc) {
        repaint();
    }

    /**
     * Repaints this view, since a piece has been moved on its board.
     */
    public void pieceMoved(PieceLocation fromLoc, PieceLocation toLoc) {
        repaint();
    }

    /**
     * Paints a checker of the given colour as a disc with an outline on the square whose top
     * left corner is [x,y].
     */
    static void paintChecker(Graphics2D g, CheckerColor color, int x, int y) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
        Shape disc = new Ellipse2D.Double(x+5, y+5, PPS-10, PPS-10);
        g.setColor(color == CheckerColor.RED ? Color.RED : Color.BLACK);
        g.fill(disc);
        g.setColor(Color.GRAY);
        g.setStroke(new BasicStroke(2));
        g.draw(disc);
    }
}
