/*
 * Checks that a setting entry resolves its type id to an AppSettingType through its label and
 * prints type, scope and value in toString. It also checks that a null value reads as zero and
 * that an unknown scope id throws.
 */
package app.deck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.junit.Test;

/** A stored setting row names its type by id; unknown ids give no type instead of failing. */
public class SettingEntryTest {

    @Test
    public void typeIsLookedUpByIdAndUnknownIdsGiveNull() {
        // The second argument is the type id: 4 gives AUDIO_SPEED_LESSON, and 999 matches no type,
        // so the label holds null.
        SettingEntry known = new SettingEntry(1, 4, 2, 1);
        assertEquals(AppSettingType.AUDIO_SPEED_LESSON, known.label.getValue());
        SettingEntry unknown = new SettingEntry(2, 999, 0, 1);
        assertNull(unknown.label.getValue());
        assertEquals("type=AUDIO_SPEED_LESSON, scope=GLOBAL_DECK, value=1", known.toString());
        assertEquals(0, SettingsHelper.getValueOrZero(null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void scopeLookupRejectsUnknownIds() {
        SettingScopeLookup.findScopeById(42);
    }
}
