/*
 * Lists the three kinds of sequence item, each paired with a one-character analytics token.
 * getDisplayLabel turns a constant into user-facing text: the two language constants take the
 * primary and target language names from AppUtils, and PAUSE takes a translated string.
 * getDisplayLabels and valueOfDisplayLabel make a round trip between those texts and the
 * constants, computing the labels afresh on every call.
 */
package org.jw.jwlanguage.data.flashcard.zentabex;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.util.AppUtils;

/**
 * The kinds of items an audio sequence is made of
 */
public enum ZentaBexItemType {
    /**
     * Single-character tokens used by ZentaBexItem to build analytics strings.
     */
    PRIMARY_LANGUAGE("p")
    ,TARGET_LANGUAGE("t")
    ,PAUSE("-")
    ;

    private String analyticsToken;

    private ZentaBexItemType(String analyticsToken) {
        this.analyticsToken = analyticsToken;
    }

    public String getAnalyticsToken() {
        return analyticsToken;
    }

    /**
     * The final null branch applies only to a constant outside these three; each current constant
     * gets a label from AppUtils.
     */
    public String getDisplayLabel() {
        return
                this == PRIMARY_LANGUAGE
                        ? AppUtils.getPrimaryLanguageDisplayName()
                        : this == TARGET_LANGUAGE
                            ? AppUtils.getTargetLanguageDisplayName()
                            : this == PAUSE
                                ? AppUtils.getTranslatedString(LocalizationTableKey.COMMON_PAUSE)
                                : null
        ;
    }

    /**
     * Labels come out in declaration order, so index i in this list matches values()[i], which
     * lets a menu position map back to a type.
     */
    public static List<String> getDisplayLabels() {
        List<String> displayLabels = new ArrayList<>();

        for (ZentaBexItemType enumValue : ZentaBexItemType.values()) {
            displayLabels.add(enumValue.getDisplayLabel());
        }

        return displayLabels;
    }

    /**
     * Uses null-safe string comparison and returns the first match in declaration order; if the
     * primary and target language names are the same text, PRIMARY_LANGUAGE wins, and when nothing
     * matches the result is null.
     */
    public static ZentaBexItemType valueOfDisplayLabel(String displayLabel) {
        for (ZentaBexItemType enumValue : ZentaBexItemType.values()) {
            if (StringUtils.equals(displayLabel, enumValue.getDisplayLabel())) {
                return enumValue;
            }
        }
        return null;
    }
}
