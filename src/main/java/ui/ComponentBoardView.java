package ui;

import game.Board;
import game.PieceLocation;
import game.checkers.Checker;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;

public class ComponentBoardView extends BoardBackground {

    // The CheckerComponent of each piece on the board.
    private Map components = new HashMap();

    public ComponentBoardView(Board board) {
        super(board);
        // With no layout manager, child components are placed only by their explicit bounds.
        setLayout(null);
        // The pieces already on the board get their components now, later ones when added.
        for (Iterator i=board.pieceLocations(); i.hasNext(); /**/) {
            pieceAdded((PieceLocation)i.next());
        }
    }

    /**
     * Adds a CheckerComponent for the new piece on its square.
     */
    public void pieceAdded(PieceLocation loc) {
        CheckerComponent comp = new CheckerComponent((Checker)loc.getPiece());
        components.put(loc.getPiece(), comp);
        add(comp);
        comp.setBounds(loc.getColumn()*PPS, loc.getRow()*PPS, PPS, PPS);
        super.pieceAdded(loc);
    }

    /**
     * Removes the CheckerComponent of the removed piece.
     */
    public void pieceRemoved(PieceLocation loc) {
        remove((CheckerComponent)components.remove(loc.getPiece()));
        super.pieceRemoved(loc);
    }

    /**
     * Moves the CheckerComponent of the moved piece to its new square.
     */
    public void pieceMoved(PieceLocation fromLoc, PieceLocation toLoc) {
        CheckerComponent comp = (CheckerComponent)components.get(toLoc.getPiece());
        comp.setBounds(toLoc.getColumn()*PPS, toLoc.getRow()*PPS, PPS, PPS);
        super.pieceMoved(fromLoc, toLoc);
    }

    private static class CheckerComponent extends JComponent {
        private Checker checker;

        public CheckerComponent(Checker checker) {
            this.checker = checker;
        }

        public void paintComponent(Graphics g) {
            paintChecker((Graphics2D)g, checker.getColor(), 0, 0);
        }
    }
}
