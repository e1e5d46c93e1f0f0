/*
 * Fluent builder for a Localization. The constructor creates the single instance, each with call
 * sets the key, language code or text on it and returns the builder, and create returns that same
 * instance. No value is checked, so nulls are stored as given.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LocalizationBuilder {
    //region Fields
    private Localization localization = null;
    //endregion

    // region Construction
    private LocalizationBuilder() {
        localization = new Localization();
    }

    @NonNull
    public static LocalizationBuilder createNewLocalization() {
        return new LocalizationBuilder();
    }

    @NonNull
    public Localization create() {
        // The object is not copied, so with calls made after create still modify it.
        return localization;
    }

    @NonNull
    public LocalizationBuilder withKey(@Nullable String key) {
        localization.setKey(key);
        return this;
    }

    @NonNull
    public LocalizationBuilder withLanguageCode(@Nullable String languageCode) {
        localization.setLanguageCode(languageCode);
        return this;
    }

    @NonNull
    public LocalizationBuilder withTextContent(@Nullable String textContent) {
        localization.setTextContent(textContent);
        return this;
    }
    // endregion
}
