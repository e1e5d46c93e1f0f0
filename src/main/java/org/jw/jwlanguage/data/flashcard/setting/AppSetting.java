/*
 * Describes one stored setting as an integer value with an id, a type, a scope and an owning deck,
 * plus flags for ZentaBex entries, dividers and headings.
 */
package org.jw.jwlanguage.data.flashcard.setting;

import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;

public interface AppSetting {
    AppSettingScope getScope();
    AppSettingType getType();
    AppSettingWidgetType getWidgetType();
    boolean isZentaBex();
    boolean isDivider();
    boolean isHeading();

    int getAppSettingID();
    int getValue();
    int getDeckID();
    /**
     * The only mutator here; every other member is read-only through this interface.
     */
    void setValue(int value);

    ZentaBex getZentaBex();
    LocalizationTableKey getHeadingLocalizationTableKey();

}
