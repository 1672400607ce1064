/*
 * Checks that GroupedTextWatcher, attached to an EditText, splits typed digits into groups of 3, 4
 * and 4 joined by spaces and stops at eleven digits, and that getTextWithoutSeparator returns the
 * bare digits.
 */
package com.syvenex.sbase.widget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupedTextWatcherTest {

    @Test
    public void phoneNumberIsGrouped344AndCappedAtElevenDigits() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new GroupedTextWatcher(edit));

        type(edit, "1381234");
        assertEquals("138 1234", edit.getText().toString());

        // Six more keys make 13 digits in all. Only 5678 is kept, so the cap drops the last two
        // nines.
        type(edit, "567899");
        assertEquals("138 1234 5678", edit.getText().toString());
        assertEquals("13812345678", GroupedTextWatcher.getTextWithoutSeparator(edit, ' '));
    }

    private static void type(EditText edit, String keys) {
        for (char key : keys.toCharArray()) {
            // Appending one char at a time runs the watcher once per key, as typing does.
            edit.getText().append(key);
        }
    }
}
