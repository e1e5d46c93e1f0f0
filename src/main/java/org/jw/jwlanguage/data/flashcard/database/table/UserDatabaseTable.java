/*
 * Requires each user table to supply a create statement and a list of seed statements.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

import java.util.List;

import org.jw.jwlanguage.data.database.DatabaseTable;

public interface UserDatabaseTable extends DatabaseTable {
	String getTableScript();
	List<String> getDataScripts();
}
