/*
 * A value type holding only a language code. Equality, hashing, string form and ordering all
 * derive from that code, so two notifications for the same language stand in for each other in
 * sets and maps.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jw.jwlanguage.data.util.DataUtils;

public class Notification implements Comparable<Notification> {
    // region Fields
    @NonNull
    private String languageCode;
    // endregion Fields

    // region Properties
    @NonNull
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(@NonNull String languageCode) {
        this.languageCode = languageCode;
    }
    // endregion Properties

    // region Implementation of Comparable<Notification>
    public boolean equals(@Nullable Object obj) {
        boolean result;

        if (this == obj) {
            result = true;
        } else if (!(obj instanceof Notification)) {
            result = false;
        } else {
            Notification that = (Notification)obj;
            result = DataUtils.equals(getLanguageCode(), that.getLanguageCode());
        }

        return result;
    }

    public int hashCode() {
        return DataUtils.hash(getLanguageCode());
    }

    public String toString() {
        return getLanguageCode();
    }

    public int compareTo(@NonNull Notification obj) {
        // The same instance gives 0 and null gives 1. Otherwise codes use String order, for
        // example "de" against "en" is negative, and this notification's code must be set.
        return this == obj ? 0 : (obj == null) ? 1 : getLanguageCode().compareTo(obj.getLanguageCode());
    }
    // endregion
}
