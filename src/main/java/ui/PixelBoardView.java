package ui;

import game.Board;
import game.PieceLocation;
import game.checkers.Checker;
import game.checkers.CheckerColor;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PixelBoardView extends BoardBackground {

    // The raster image of a checker for each CheckerColor, made when first needed.
    private Map images = new HashMap();

    public PixelBoardView(Board board) {
        super(board);
    }

    /**
     * Paints the checkered background from BoardBackground, then each checker on its square
     * from the raster image of its colour.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        for (Iterator i=board.pieceLocations(); i.hasNext(); /**/) {
            PieceLocation loc = (PieceLocation)i.next();
            CheckerColor color = ((Checker)loc.getPiece()).getColor();
            g.drawImage(getImage(color), loc.getColumn()*PPS, loc.getRow()*PPS, null);
        }
    }

    private BufferedImage getImage(CheckerColor color) {
        BufferedImage image = (BufferedImage)images.get(color);
        if (image == null) {
            image = new BufferedImage(PPS, PPS, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            paintChecker(g, color, 0, 0);
            g.dispose();
            images.put(color, image);
        }
        return image;
    }
}
