/*
 * Checks that similar matches checkers by colour alone and returns false for an object that is not
 * a checker, while equals tells apart two checkers of the same colour.
 */
package game.checkers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CheckerTest {

    @Test
    void similarComparesColourAndEqualsIsIdentity() {
        Checker red = new Checker(CheckerColor.RED);
        Checker otherRed = new Checker(CheckerColor.RED);
        assertTrue(red.similar(otherRed));
        assertFalse(red.similar(new Checker(CheckerColor.BLACK)));
        assertFalse(red.similar("R"));
        assertNotEquals(red, otherRed);
        assertEquals(red, red);
    }
}
