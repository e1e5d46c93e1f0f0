package app.content2;

import org.jw.jwlanguage.data.model.publication.ElementType;

import app.iterators.EntriesIterator;

public final class ElementTypeCompanion {
    /**
     * Returns the element type with the given value, or Unknown if none matches or the value is null.
     */
    public static ElementType findByValue(Integer value) {
        // A null value never matches, so the scan runs through and returns Unknown. If entries
        // share a value, the first in ENTRIES order wins.
        EntriesIterator items = new EntriesIterator(7, ElementType.ENTRIES);
        while (items.hasNext()) {
            ElementType match = (ElementType) items.next();
            if (value != null && match.value == value.intValue()) {
                return match;
            }
        }
        return ElementType.Unknown;
    }
}
