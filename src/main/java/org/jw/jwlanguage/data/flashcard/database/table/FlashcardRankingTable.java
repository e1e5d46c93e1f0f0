/*
 * Defines the table of ranking levels that a strategy offers, and its seed SQL. getDataScripts
 * walks every RankingStrategyType and collects the inserts built for it; only LEVEL_3 yields rows,
 * three of them for hard, medium and easy. Each row stores its RankingValue number and a
 * localization key as its label. Each insert finds the strategy's ID with a subquery on the
 * strategy table's type code, so the strategy table must be created and seeded before these
 * scripts run.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;

public class FlashcardRankingTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return FlashcardRankingTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {
		return "create table " 
				+ "'" + getTableName() + "' (" 
				+ "'" + FlashcardRankingTableAttribute.COLUMN_RANKING_ID.getAttributeValue() + "'" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," 
				+ "'" + FlashcardRankingTableAttribute.COLUMN_STRATEGY_ID.getAttributeValue() + "'" + " INTEGER NOT NULL," 
				+ "'" + FlashcardRankingTableAttribute.COLUMN_VALUE.getAttributeValue() + "'" + " INTEGER NOT NULL DEFAULT " + Integer.toString(-1) + ","
				+ "'" + FlashcardRankingTableAttribute.COLUMN_LABEL_KEY.getAttributeValue() + "'" + " TEXT NOT NULL"
				+ ")";
	}

	@Override
	public List<String> getDataScripts() {
		List<String> sqlStatements = new ArrayList<String>();
		
		for (RankingStrategyType rankingStrategyType : RankingStrategyType.values()) {
				sqlStatements.addAll(createRankingInsertStatementsFor(rankingStrategyType));
		}
				
		return sqlStatements;
	}
	
	private static List<String> createRankingInsertStatementsFor(RankingStrategyType rankingStrategyType) {
		List<String> sqlStatements = new ArrayList<String>();

		// Types other than LEVEL_3 fall to default and add no rows, so a new strategy type gets no
		// ranking levels until a case is added here.
		switch(rankingStrategyType) {
		case LEVEL_3:
			sqlStatements.add(createInsertStatementForRankingStrategyAndValue(rankingStrategyType, RankingValue.HARD.getRankingValue(), LocalizationTableKey.COMMON_HARD.getKeyValue()));
			sqlStatements.add(createInsertStatementForRankingStrategyAndValue(rankingStrategyType, RankingValue.MEDIUM.getRankingValue(), LocalizationTableKey.COMMON_MEDIUM.getKeyValue()));
			sqlStatements.add(createInsertStatementForRankingStrategyAndValue(rankingStrategyType, RankingValue.EASY.getRankingValue(), LocalizationTableKey.COMMON_EASY.getKeyValue()));
			break;
		default:
			break;
		}
		return sqlStatements;
	}
	
	/**
	 * Each value is placed into the statement text, with the strategy ID given as a parenthesized
	 * subquery; for example, the HARD row becomes insert into
	 * FlashcardRanking(flashcardRankingStrategyID, rankingValue, labelKey) values ((select ...),
	 * the HARD value, 'the COMMON_HARD key').
	 */
	private static String createInsertStatementForRankingStrategyAndValue(RankingStrategyType rankingStrategyType, int rankingValue, String label) {
		return "insert into " 
				+ FlashcardRankingTableAttribute.TABLE.getAttributeValue() +  "(" 
				+ FlashcardRankingTableAttribute.COLUMN_STRATEGY_ID.getAttributeValue() + ", "
				+ FlashcardRankingTableAttribute.COLUMN_VALUE.getAttributeValue() + ", "
				+ FlashcardRankingTableAttribute.COLUMN_LABEL_KEY.getAttributeValue()
				+ ") values (("
				+ createSelectStatementForRankingStrategyID(rankingStrategyType)
				+ "), " + rankingValue + ", '"+ label +"');";
	}
	
	/**
	 * The selected column comes from this table's enum but has the same name as the strategy
	 * table's primary key. If no strategy row has the code, the subquery yields null, and the NOT
	 * NULL strategy ID column rejects the insert.
	 */
	private static String createSelectStatementForRankingStrategyID(RankingStrategyType rankingStrategyType) {
		return "select " 
				+ FlashcardRankingTableAttribute.COLUMN_STRATEGY_ID.getAttributeValue() 
				+ " from "
				+ FlashcardRankingStrategyTableAttribute.TABLE.getAttributeValue()
				+ " where "
				+ FlashcardRankingStrategyTableAttribute.COLUMN_TYPE_CODE.getAttributeValue()
				+ " = "
				+ "'" + rankingStrategyType.getCode() + "'";
	}
}
