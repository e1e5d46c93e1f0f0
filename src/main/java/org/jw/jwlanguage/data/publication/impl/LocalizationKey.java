/*
 * Identifies a localized string by a language code plus a LocalizationTableKey, for use as a
 * sortable key. create rejects an empty code or a null table key. equals, hashCode and compareTo
 * all use the code exactly as stored, so case matters, and then the table key.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.util.DataUtils;

public class LocalizationKey implements Comparable<LocalizationKey> {
    private String languageCode;
    private LocalizationTableKey localizationTableKey;

    public static LocalizationKey create(String languageCode, LocalizationTableKey localizationTableKey) {
        // isEmpty rejects both null and "". A code made only of spaces still passes.
        if (StringUtils.isEmpty(languageCode)) {
            throw new IllegalArgumentException("languageCode cannot be empty");
        }

        if (localizationTableKey == null) {
            throw new IllegalArgumentException("localizationTableKey cannot be null");
        }

        LocalizationKey newKey = new LocalizationKey();
        newKey.setLanguageCode(languageCode);
        newKey.setLocalizationTableKey(localizationTableKey);
        return newKey;
    }

    LocalizationKey() { }

    public boolean equals(@Nullable Object obj) {
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof LocalizationKey)) {
                result = false;
            } else {
                LocalizationKey that = (LocalizationKey)obj;
                // The code comparison is case-sensitive here, so "en" and "EN" make different
                // keys.
                if (!this.getLanguageCode().equals(that.getLanguageCode()) ||
                        !this.getLocalizationTableKey().equals(that.getLocalizationTableKey())) {
                    result = false;
                }
            }
        }
        return result;
    }

    public int hashCode() {
        // The hash uses the same two fields that equals compares, so equal keys get identical
        // inputs.
        return DataUtils.hash(getLanguageCode(), getLocalizationTableKey());
    }

    public int compareTo(LocalizationKey obj) {
        int languageComparison;

        if (this == obj) {
            languageComparison = 0;
        } else if (obj == null) {
            languageComparison = 1;
        } else {
            // Example: ("en", k1) against ("es", k0) is negative because "en" < "es"; the table
            // keys are compared only when the codes are equal.
            languageComparison = this.getLanguageCode().compareTo(obj.getLanguageCode());

            if (languageComparison == 0) {
                languageComparison = this.getLocalizationTableKey().compareTo(obj.getLocalizationTableKey());
            }
        }
        return languageComparison;
    }

    public String toString() {
        // The table key is shown through getKeyValue, giving output such as "en, " followed by
        // that value.
        return StringUtils.join(new Object[] { getLanguageCode(), getLocalizationTableKey().getKeyValue() }, ", ");
    }

    // region Properties
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public LocalizationTableKey getLocalizationTableKey() {
        return localizationTableKey;
    }

    public void setLocalizationTableKey(LocalizationTableKey localizationTableKey) {
        this.localizationTableKey = localizationTableKey;
    }
    // endregion Properties
}
