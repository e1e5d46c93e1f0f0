package org.jw.jwlanguage.data.dao.search.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.FtsElementDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.model.publication.ElementLanguage;
import org.jw.jwlanguage.data.model.publication.EntityType;

import timber.log.Timber;

/**
 * Element rows hold the romanized or the plain text, chosen by isRomanized(), so one class serves
 * both table kinds.
 */
abstract class AbstractFtsElementDAO extends AbstractSearchDAO implements FtsElementDAO {

	AbstractFtsElementDAO(String languageCode) throws Exception {
		super(languageCode);
	}

	@Override
	public EntityType getEntityType() {
		return EntityType.ELEMENT;
	}

	@Override
	public int replace(List<ElementLanguage> elementLanguages) {

		// return non-error result if nothing to process
		if (elementLanguages == null || elementLanguages.isEmpty()) return 0;

		// initialize values
		int result = 0;
		SQLiteDatabase database = null;
		SQLiteStatement databaseStatement = null;

		try {

			// obtain database access
			database = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), true);

			// begin transaction
			DatabaseUtil.beginTransaction(database);

			// Compiled once and rebound per item; bind positions follow COLUMNS order:
			// textContent, entityId, visible, extra1, extra2.
			databaseStatement = database.compileStatement(getSqlForReplaceInto());

			// obtain romanization flag
			boolean isRomanized = isRomanized();

			// process all entries of list
			String textContent;
			for(ElementLanguage item : elementLanguages) {

				// ensure item is valid
				if(item == null) continue;

				// obtain applicable text content
				textContent = isRomanized ? item.getRomanizedTextContent() : item.getTextContent();

				// ensure text content is valid
				if(StringUtils.isNotBlank(textContent)) {

					// clear previous statement bindings
					databaseStatement.clearBindings();

					// prepare data for insertion
					databaseStatement.bindString(1, textContent);
					databaseStatement.bindString(2, item.getElementId());
					// Stored as "1" so new rows pass the search filter "visible = '1'". After
					// clearBindings, extra1 and extra2 stay unbound and are stored as NULL.
					databaseStatement.bindString(3, Integer.toString(1));

					// execute statement and increment result
					if(databaseStatement.executeInsert() > 0) ++result;
				}
			}

			// notify transaction successful
			database.setTransactionSuccessful();

		} catch(Exception ex) {

			// log exception
			Timber.e(ex);

			// reset result
			result = -1;

		} finally {

			// close statement and end transaction
			DatabaseUtil.endTransaction(databaseStatement, database);
		}

		// Counts only inserted rows; null items and blank text are skipped, not counted. On any
		// error this is -1, and setTransactionSuccessful was never reached.
		return result;
	}
}
