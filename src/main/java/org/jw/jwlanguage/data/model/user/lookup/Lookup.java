package org.jw.jwlanguage.data.model.user.lookup;

/**
 * Generic definition of a value within a lookup table.
 */
public interface Lookup {
    int getLookupID();
    String getLookupLabel();
    /**
     * Identifying key kept separate from the numeric value returned by getLookupID.
     */
    String getLookupNaturalKey();
    int getLookupSortOrder();
}
