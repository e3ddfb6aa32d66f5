/*
 * Checks the Utils validators on EditText fields made with the Robolectric application as their
 * Context. An email padded with spaces passes, while an incomplete address and a blank one fail. A
 * name fails when it is only spaces.
 */
package com.melsazo.hereone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The entry rules of registration and sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * An EditText needs a Context, so the helper builds each field on the Robolectric application
     * that the class's runner provides.
     */
    private static EditText field(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    @Test
    public void emailsNamesAndPasswordsAreCheckedAsTheFormsNeed() {
        assertTrue(Utils.isValidEmail(field("  ada@example.com ")));
        assertFalse(Utils.isValidEmail(field("ada@")));
        assertFalse(Utils.isValidEmail(field("   ")));

        assertTrue(Utils.isValidName(field("Ada")));
        assertFalse(Utils.isValidName(field("  ")));

        // The password with trailing spaces passes and the five-letter one fails, so the check
        // does not reject trailing spaces.
        assertTrue(Utils.isValidPwd(field("abc   ")));
        assertFalse(Utils.isValidPwd(field("abcde")));
    }
}
