package ui;

import game.Board;
import game.checkers.Checker;

import java.awt.Graphics;

import javax.swing.JComponent;

public class ComponentBoardView extends BoardBackground {

    public ComponentBoardView(Board board) {
        super(board);
        // With no layout manager, child components are placed only by their explicit bounds.
        setLayout(null);
    }

    private static class CheckerComponent extends JComponent {
        private Checker checker;

        public CheckerComponent(Checker checker) {
            this.checker = checker;
        }

        public void paintComponent(Graphics g) {
        }
    }
}
