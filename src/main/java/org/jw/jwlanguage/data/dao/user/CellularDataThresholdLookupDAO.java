/*
 * Read-only: its one call returns all cellular data threshold lookup rows.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;

import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup;

public interface CellularDataThresholdLookupDAO {
    List<CellularDataThresholdLookup> getAllLookups();
}
