package app.content2;

import org.jw.jwlanguage.data.model.publication.ElementType;


public final class ElementTypeCompanion {
    /**
     * Returns the element type with the given value, or Unknown if none matches or the value is null.
     */
    public static ElementType findByValue(Integer value) {
        // A null value never matches, so the scan runs through and returns Unknown. If entries
        // share a value, the first in ENTRIES order wins.
        java.util.Iterator items = ElementType.getEntries().iterator();
        while (items.hasNext()) {
            ElementType match = (ElementType) items.next();
            if (value != null && match.getId() == value.intValue()) {
                return match;
            }
        }
        return ElementType.Unknown;
    }
}
