package org.jw.jwlanguage.data.flashcard.database;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.database.table.AppSettingTable;
import org.jw.jwlanguage.data.flashcard.database.table.ZentaBexItemTable;
import org.jw.jwlanguage.data.flashcard.database.table.ZentaBexTable;
import org.jw.jwlanguage.data.flashcard.database.table.AudioSpeedLookupTable;
import org.jw.jwlanguage.data.flashcard.database.table.FlashcardDeckTable;
import org.jw.jwlanguage.data.flashcard.database.table.FlashcardRankingStrategyTable;
import org.jw.jwlanguage.data.flashcard.database.table.FlashcardRankingTable;
import org.jw.jwlanguage.data.flashcard.database.table.FlashcardTable;
import org.jw.jwlanguage.data.flashcard.database.table.ManifestFileTable;
import org.jw.jwlanguage.data.flashcard.database.table.ManifestTable;
import org.jw.jwlanguage.data.flashcard.database.table.ManifestVersionTable;
import org.jw.jwlanguage.data.flashcard.database.table.SortOrderLookupTable;
import org.jw.jwlanguage.data.flashcard.database.table.UserDatabaseTable;

/**
 * The tables that make up the user database. The list order is the order in which the script
 * generator emits the statements.
 */
public class UserDatabaseTables {
	public static final List<UserDatabaseTable> USER_DATABASE_TABLES = new ArrayList<UserDatabaseTable>();
	
	static {
		// Each table comes ahead of the tables whose columns reuse its ID name. ZentaBex and
		// AudioSpeedLookup come before ZentaBexItem, and FlashcardRankingStrategy and
		// ZentaBex come before FlashcardDeck. None of the shown scripts declares a FOREIGN
		// KEY, so SQLite does not enforce these references.
		USER_DATABASE_TABLES.add(new ManifestTable());
        USER_DATABASE_TABLES.add(new ManifestVersionTable());
        USER_DATABASE_TABLES.add(new ManifestFileTable());
        USER_DATABASE_TABLES.add(new AudioSpeedLookupTable());
        USER_DATABASE_TABLES.add(new SortOrderLookupTable());
        USER_DATABASE_TABLES.add(new ZentaBexTable());
        USER_DATABASE_TABLES.add(new ZentaBexItemTable());
        USER_DATABASE_TABLES.add(new AppSettingTable());
        USER_DATABASE_TABLES.add(new FlashcardRankingStrategyTable());
        USER_DATABASE_TABLES.add(new FlashcardRankingTable());
        USER_DATABASE_TABLES.add(new FlashcardDeckTable());
        USER_DATABASE_TABLES.add(new FlashcardTable());
	}
}
