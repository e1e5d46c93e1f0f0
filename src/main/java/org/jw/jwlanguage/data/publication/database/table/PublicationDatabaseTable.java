package org.jw.jwlanguage.data.publication.database.table;

import org.jw.jwlanguage.data.database.DatabaseTable;

/**
 * It adds no members, so extending DatabaseTable is all that publication tables gain from it.
 */
public interface PublicationDatabaseTable extends DatabaseTable {
    // marker interface for tables of the publication database
}
