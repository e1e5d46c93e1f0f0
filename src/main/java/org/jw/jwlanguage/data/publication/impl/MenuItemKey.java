/*
 * Keys menu items by language code alone, so every menu item of one language maps to the same key.
 * Both create overloads end in the string version, which rejects a null or empty code. equals and
 * hashCode ignore letter case, while compareTo orders by the code exactly as stored.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

import java.util.Locale;

public class MenuItemKey implements Comparable<MenuItemKey> {
    private String languageCode;

    /**
     * Delegates to the string overload, so a menu item whose code is null or empty also throws
     * IllegalArgumentException, raised from that overload.
     */
    public static MenuItemKey create(@Nullable MenuItem menuItem) {
        if (menuItem == null) {
            throw new IllegalArgumentException("menuItem cannot be null");
        }

        return create(menuItem.getLanguageCode());
    }

    public static MenuItemKey create(@Nullable String languageCode) {
        if (StringUtils.isEmpty(languageCode)) {
            throw new IllegalArgumentException("languageCode cannot be empty");
        }

        MenuItemKey newKey = new MenuItemKey();

        newKey.setLanguageCode(languageCode);

        return newKey;
    }

    MenuItemKey() { }

    public boolean equals(@Nullable Object obj) {
        boolean result;

        if (this == obj) {
            result = true;
        } else if (!(obj instanceof MenuItemKey)) {
            result = false;
        } else {
            MenuItemKey that = (MenuItemKey)obj;
            // "EN" and "en" are equal keys.
            result = StringUtils.equalsIgnoreCase(getLanguageCode(), that.getLanguageCode());
        }

        return result;
    }

    public int hashCode() {
        // The code is lowercased with Locale.ROOT so that keys equal under equalsIgnoreCase give
        // the same hash input.
        return DataUtils.hash(StringUtils.lowerCase(getLanguageCode(), Locale.ROOT));
    }

    public int compareTo(MenuItemKey obj) {
        int languageComparison;

        if (this == obj) {
            languageComparison = 0;
        } else if (obj == null) {
            languageComparison = 1;
        } else {
            // Case-sensitive: "EN" sorts before "en" because uppercase letters have lower char
            // values.
            languageComparison = getLanguageCode().compareTo(obj.getLanguageCode());
        }

        return languageComparison;
    }

    public String toString() {
        return languageCode;
    }

    // region Properties
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
    // endregion Properties
}
