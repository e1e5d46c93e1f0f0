/*
 * Holds the saved favourite entries, each a LegacyPublicationElement that pairs primary and target
 * text with publication, category, audio timing and ordering data. The list starts empty. setItems
 * stores the caller's list reference, and getItems returns the live list for callers to read or
 * change.
 */
package org.jw.jwlanguage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.publication.impl.ElementType;

public class Favorites {
    private List<LegacyPublicationElement> items = new ArrayList<LegacyPublicationElement>();

    public List<LegacyPublicationElement> getItems() {
        return items;
    }

    public void setItems(List<LegacyPublicationElement> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing Favorites object.
     */
    public class LegacyPublicationElement {
        public String id;
        public ElementType type;
        public String primaryLanguageId;
        public String primaryTextContent;
        public String targetLanguageId;
        public String targetTextContent;
        public String romanizedTextContent;
        public String publicationName;
        public String publicationId;
        public String categoryName;
        public String audioFileName;
        public boolean playbackActive;
        public int startTime;
        public int duration;
        public int cateogoryOrder;
        public int order;
        public String secondaryTextContent;

        @Override
        public String toString() {
            // Calls type.name(), so a null type throws NullPointerException, while other null
            // fields print as null.
            return StringUtils.join(new String[] {
                "ID: " + id,
                "Type: " + type.name(),
                "Content: " + primaryTextContent,
                "Primary: " + primaryLanguageId,
                "Target: " + targetLanguageId,
                "Publication: " + publicationName
            }, ", ");
        }
    }
}
