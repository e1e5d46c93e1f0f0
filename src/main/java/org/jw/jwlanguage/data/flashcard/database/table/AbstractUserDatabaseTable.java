/*
 * Base for tables without seed rows. getDataScripts returns null, not an empty list.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

import java.util.List;

public abstract class AbstractUserDatabaseTable implements UserDatabaseTable {

	@Override
	public List<String> getDataScripts() {
		return null;
	}

}
