/*
 * Checks CashierInputFilter by simulating one keystroke appended to existing text. The filter's
 * return value is what would be inserted: the typed text when accepted, an empty sequence when
 * refused.
 */
package com.welrerio.iteacher.view;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    private final CashierInputFilter filter = new CashierInputFilter();

    private CharSequence type(String typed, String existing) {
        SpannedString dest = new SpannedString(existing);
        return filter.filter(typed, 0, typed.length(), dest, existing.length(), existing.length());
    }

    @Test
    public void acceptsAmountsWithUpToTwoDecimals() {
        assertEquals("5", type("5", "12.3").toString());
        assertEquals(".", type(".", "12").toString());
    }

    @Test
    public void rejectsWhatIsNoAmount() {
        // "" + result would turn null into "null", so a refusal must be an empty sequence. For
        // example, "5" after "1.23" is a third decimal and "5" after "0" a leading zero.
        assertEquals("", "" + type("a", "12"));
        assertEquals("", "" + type(".", ""));
        assertEquals("", "" + type(".", "1.2"));
        assertEquals("", "" + type("5", "0"));
        assertEquals("", "" + type("5", "1.23"));
    }
}
