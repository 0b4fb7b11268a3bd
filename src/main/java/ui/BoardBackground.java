package ui;

import game.Board;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class BoardBackground extends JPanel {
    protected Board board;

    public static final int PPS = 50; // pixels per square
    private static Color BLACK_SQUARE = new Color(0x33, 0x99, 0x00);
    private static Color WHITE_SQUARE = new Color(0xff, 0xff, 0xcc);

    public BoardBackground(Board board) {
        this.board = board;
        // One square is PPS pixels wide, so an 8x8 board asks for 400x400.
        int side = board.getSize()*PPS;
        setPreferredSize(new Dimension(side, side));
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
}
