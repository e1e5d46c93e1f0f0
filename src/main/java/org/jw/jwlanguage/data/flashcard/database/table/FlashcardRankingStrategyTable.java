/*
 * Defines the user-database table that lists ranking strategy types and supplies the SQL to create
 * and seed it. getTableScript builds the create statement from
 * FlashcardRankingStrategyTableAttribute names. getDataScripts emits one insert per
 * RankingStrategyType constant, storing only its code and letting the autoincrement column assign
 * each ID.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.RankingStrategyType;

public class FlashcardRankingStrategyTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return FlashcardRankingStrategyTableAttribute.TABLE.getAttributeValue();
	}
	
	@Override
	public String getTableScript() {
		return 
				"create table " + 
		"'" + getTableName() + "' (" + 
		"'" + FlashcardRankingStrategyTableAttribute.COLUMN_STRATEGY_ID.getAttributeValue()  + "'" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
		"'" + FlashcardRankingStrategyTableAttribute.COLUMN_TYPE_CODE.getAttributeValue() + "'" + " TEXT NOT NULL UNIQUE" + 
		")";
	}

	@Override
	public List<String> getDataScripts() {
		List<String> sqlStatements = new ArrayList<String>();

		for (RankingStrategyType rankingStrategyType : RankingStrategyType.values()) {
			String insertSql = "insert into " + FlashcardRankingStrategyTableAttribute.TABLE.getAttributeValue() +  "(" + FlashcardRankingStrategyTableAttribute.COLUMN_TYPE_CODE.getAttributeValue() + ") values ('" + rankingStrategyType.getCode() + "');";
			sqlStatements.add(insertSql);
		}
		
		return sqlStatements;
	}
}
