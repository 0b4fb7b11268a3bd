package game.checkers;

public class CheckerColor {
    public static final CheckerColor RED = new CheckerColor("Red");
    public static final CheckerColor BLACK = new CheckerColor("White");

    private String name;

    /**
     * The constructor is private, so RED and BLACK are the only instances and can be compared with
     * ==.
     */
    private CheckerColor(String name) {
        this.name = name;
    }

    /**
     * @return a string representation of this enum, i.e. "Red" or "White"
     */
    public String toString() {
        return name;
    }
}
