/*
 * Checks the generated view binding for the language cell layout under Robolectric. inflate finds
 * each view by its ID, and bind on a view without those children throws a NullPointerException
 * that names the first missing view.
 */
package org.jw.jwlanguage.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import org.jw.jwlanguage.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageCellBindingTest {
    @Test
    public void inflateFindsTheViewsByTheirIds() {
        Context context = RuntimeEnvironment.getApplication();
        LanguageCellBinding binding = LanguageCellBinding.inflate(LayoutInflater.from(context));
        assertSame(binding.getRoot().findViewById(R.id.languageName), binding.languageName);
        assertEquals(R.id.languageIconLayout, binding.languageIconLayout.getId());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        try {
            LanguageCellBinding.bind(new FrameLayout(RuntimeEnvironment.getApplication()));
            // fail() is reached only if bind returns, so a missing exception fails the test.
            fail();
        } catch (NullPointerException e) {
            // An empty FrameLayout has no child views, so the message names the first ID that bind
            // looks for.
            assertEquals("Missing required view with ID: org.jw.jwlanguage:id/languageIconAvailable", e.getMessage());
        }
    }
}
