package ui;

import game.Board;

import java.awt.Graphics;

public class PixelBoardView extends BoardBackground {

    public PixelBoardView(Board board) {
        super(board);
    }

    /**
     * Paints only the checkered background from BoardBackground.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

    }
}
