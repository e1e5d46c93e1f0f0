/*
 * Read-only access returning all sort order lookup rows.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;

import org.jw.jwlanguage.data.model.user.lookup.SortOrderLookup;

public interface SortOrderLookupDAO {
    List<SortOrderLookup> getAllLookups();
}
