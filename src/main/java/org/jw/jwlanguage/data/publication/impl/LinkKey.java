/*
 * Identifies a pairing of a primary and a target language by their language codes, for use as a
 * sortable key. create rejects a null language and fills both fields through the public setters.
 * equals and hashCode compare the two codes ignoring letter case. compareTo and toString use the
 * codes exactly as stored, primary code first.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

import java.util.Locale;

public class LinkKey implements Comparable<LinkKey> {
    private Language primaryLanguage;
    private Language targetLanguage;

    /**
     * The only entry point that checks its arguments. The setters stay public, so a key already
     * stored in a hash-based collection must not be changed, because hashCode reads both
     * languages.
     */
    public static LinkKey create(Language primaryLanguage, Language targetLanguage) {
        if (primaryLanguage == null) {
            throw new IllegalArgumentException("primaryLanguage cannot be null");
        }

        if (targetLanguage == null) {
            throw new IllegalArgumentException("targetLanguage cannot be null");
        }

        LinkKey newKey = new LinkKey();
        newKey.setPrimaryLanguage(primaryLanguage);
        newKey.setTargetLanguage(targetLanguage);
        return newKey;
    }

    LinkKey() { }

    public boolean equals(@Nullable Object obj) {
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof LinkKey)) {
                result = false;
            } else {
                LinkKey that = (LinkKey) obj;
                // Both languages must be set, since getLanguageCode is called on each. Case is
                // ignored, so a key for "EN"/"fr" equals one for "en"/"FR".
                if (!StringUtils.equalsIgnoreCase(this.getPrimaryLanguage().getLanguageCode(), that.getPrimaryLanguage().getLanguageCode()) ||
                        !StringUtils.equalsIgnoreCase(this.getTargetLanguage().getLanguageCode(), that.getTargetLanguage().getLanguageCode())) {
                    result = false;
                }
            }
        }
        return result;
    }

    public int hashCode() {
        // Codes are lowercased with Locale.ROOT before hashing, so keys that equalsIgnoreCase
        // treats as equal pass identical inputs to DataUtils.hash.
        return DataUtils.hash(StringUtils.lowerCase(getPrimaryLanguage().getLanguageCode(), Locale.ROOT),
                StringUtils.lowerCase(getTargetLanguage().getLanguageCode(), Locale.ROOT));
    }

    public int compareTo(LinkKey obj) {
        int primaryLanguageComparison;

        // The same instance gives 0, and a null argument gives 1, so this key sorts after null.
        if (this == obj) {
            primaryLanguageComparison = 0;
        } else if (obj == null) {
            primaryLanguageComparison = 1;
        } else {
            // Example: "de"/"fr" against "en"/"es" compares "de" with "en" and is negative; the
            // target codes are compared only when the primary codes match exactly.
            primaryLanguageComparison = this.getPrimaryLanguage().getLanguageCode().compareTo(obj.getPrimaryLanguage().getLanguageCode());

            if (primaryLanguageComparison == 0) {
                primaryLanguageComparison = this.getTargetLanguage().getLanguageCode().compareTo(obj.getTargetLanguage().getLanguageCode());
            }
        }
        return primaryLanguageComparison;
    }

    public String toString() {
        // The result reads as "primaryCode, targetCode", for example "en, fr".
        return StringUtils.join(new Object[] { getPrimaryLanguage().getLanguageCode(), getTargetLanguage().getLanguageCode() }, ", ");
    }

    // region Properties
    public Language getPrimaryLanguage() {
        return primaryLanguage;
    }

    public void setPrimaryLanguage(Language primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }

    public Language getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(Language targetLanguage) {
        this.targetLanguage = targetLanguage;
    }
    // endregion
}
