package ui;

import game.Board;
import game.PieceLocation;
import game.checkers.Checker;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Iterator;

public class StrokeBoardView extends BoardBackground {

    public StrokeBoardView(Board board) {
        super(board);
    }

    /**
     * Paints the checkered background from BoardBackground, then each checker on its square
     * with Java2D shapes and strokes.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        for (Iterator i=board.pieceLocations(); i.hasNext(); /**/) {
            PieceLocation loc = (PieceLocation)i.next();
            paintChecker((Graphics2D)g, ((Checker)loc.getPiece()).getColor(),
                         loc.getColumn()*PPS, loc.getRow()*PPS);
        }
    }
}
