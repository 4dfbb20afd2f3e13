package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A field with this filter takes typed text unless the filter's pattern is found in it. */
@RunWith(RobolectricTestRunner.class)
public class PatternInputFilterTest {

    @Test
    public void typedTextStaysUnlessThePatternIsFound() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new PatternInputFilter(Pattern.compile("[0-9]"))});
        field.append("abc");
        field.append("1");
        assertEquals("abc", field.getText().toString());
    }
}
