/*
 * Checks that StringUtils.concat returns its two arguments joined in order, with nothing added
 * between them.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The concatenation the password-reset and activation screens use to put the leading "0" back on
 * a phone number.
 */
public class StringUtilsTest {

    @Test
    public void concatPutsTheFirstStringInFront() {
        assertEquals("0612345678", StringUtils.concat("0", "612345678"));
    }
}
