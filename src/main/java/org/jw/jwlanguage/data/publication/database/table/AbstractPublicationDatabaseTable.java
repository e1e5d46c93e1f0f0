/*
 * Shared base type for the table classes, adding nothing to PublicationDatabaseTable.
 */
package org.jw.jwlanguage.data.publication.database.table;

public abstract class AbstractPublicationDatabaseTable implements PublicationDatabaseTable {
}
