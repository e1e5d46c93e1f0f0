/*
 * Reads ranking strategies and their rankings from the user SQLite database and turns them into
 * strategy objects. getAllRankingStrategies first pulls every strategy row as an (ID, type code)
 * pair. It then runs one ranking query per strategy and feeds the rows through
 * FlashcardRankingBuilder and RankingStrategyBuilder. Failures are passed to
 * JWLExceptionUtils.handle rather than thrown directly, and each cursor is closed in a finally
 * block. One shared instance is exposed through getInstance.
 */
package org.jw.jwlanguage.data.flashcard.strategy.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.database.table.FlashcardRankingStrategyTableAttribute;
import org.jw.jwlanguage.data.flashcard.database.table.FlashcardRankingTableAttribute;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;
import org.jw.jwlanguage.data.flashcard.strategy.dao.RankingStrategyDAO;
import org.jw.jwlanguage.data.flashcard.strategy.impl.FlashcardRankingBuilder;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingStrategyBuilder;
import org.jw.jwlanguage.util.JWLExceptionUtils;

public class DefaultRankingStrategyDAO implements RankingStrategyDAO
{
    /**
     * Relies on the table's column order: column 0 is read as the strategy ID and column 1 as the
     * type code.
     */
    protected static final String SELECT_ALL_RANKING_STRATEGIES =
        "select * from " + FlashcardRankingStrategyTableAttribute.TABLE.getAttributeValue();

    /**
     * Binds the strategy ID to the single ? placeholder. Sorting by value puts the lowest value
     * first, which is the ranking that AbstractRankingStrategy.getDefaultRanking picks with
     * getFirst.
     */
    protected static final String SELECT_RANKINGS_FOR_STRATEGY_ID =
        "select " + FlashcardRankingTableAttribute.COLUMN_RANKING_ID.getAttributeValue() + ", " +
        FlashcardRankingTableAttribute.COLUMN_VALUE.getAttributeValue() + ", " +
        FlashcardRankingTableAttribute.COLUMN_LABEL_KEY.getAttributeValue() +
        " from " + FlashcardRankingTableAttribute.TABLE.getAttributeValue() +
        " where " + FlashcardRankingTableAttribute.COLUMN_STRATEGY_ID.getAttributeValue() + " = ?" +
        " order by " + FlashcardRankingTableAttribute.COLUMN_VALUE.getAttributeValue();

    /**
     * The JVM creates INSTANCE only when getInstance first touches this holder class, and class
     * initialization makes that creation happen once, even across threads.
     */
    private static class SingletonHolder
    {
        public static final RankingStrategyDAO INSTANCE = new DefaultRankingStrategyDAO();
    }


    public static RankingStrategyDAO getInstance()
    {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Private, so getInstance is the only way to obtain the DAO.
     */
    private DefaultRankingStrategyDAO()
    {
    }


    @Override
    public List<RankingStrategy> getAllRankingStrategies()
    {
        LinkedList<RankingStrategy> rankingStrategies = new LinkedList<RankingStrategy>();

        List<Object[]> rankingStrategyRawData = getRankingStrategyRawData();

        // One extra ranking query runs per strategy row, so N strategies cost N + 1 queries.
        for(Object[] strategyData : rankingStrategyRawData)
        {
            Integer rankingStrategyID = (Integer) strategyData[0];
            String rankingStrategyTypeCode = (String) strategyData[1];
            RankingStrategyType rankingStrategyType = RankingStrategyType.valueOfCode(rankingStrategyTypeCode);

            // The builder throws IllegalArgumentException for any type other than LEVEL_3.
            RankingStrategy rankingStrategy = RankingStrategyBuilder.createStrategy(rankingStrategyType)
                .withRankingStrategyID(rankingStrategyID)
                .withRankings(getRankingsForStrategy(rankingStrategyID))
                .create();

            rankingStrategies.add(rankingStrategy);
        }

        return rankingStrategies;
    }


    /**
     * Collecting raw pairs here means the strategy cursor is already closed before the
     * per-strategy ranking queries open their own cursors.
     */
    private static List<Object[]> getRankingStrategyRawData()
    {
        List<Object[]> rawData = new ArrayList<Object[]>();

        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
            cursor = db.rawQuery(SELECT_ALL_RANKING_STRATEGIES, null);

            while(cursor.moveToNext())
            {
                int rankingStrategyID = cursor.getInt(0);
                String rankingStrategyTypeCode = cursor.getString(1);

                Object[] rawDataArray = new Object[2];
                rawDataArray[0] = rankingStrategyID;
                rawDataArray[1] = rankingStrategyTypeCode;

                rawData.add(rawDataArray);
            }
        }
        catch(Exception e)
        {
            // If handle returns instead of throwing, the rows read before the failure are kept and
            // returned.
            JWLExceptionUtils.handle(e);
        }
        finally
        {
            UserDatabase.closeCursor(cursor);
        }

        // An empty table, or a failure before the first row, is reported as a separate error. The
        // empty list is still returned if handle returns.
        if(rawData.isEmpty())
        {
            JWLExceptionUtils.handle(new RuntimeException("Could not retrieve any RankingStrategy data!"));
        }

        return rawData;
    }


    private static LinkedList<Ranking> getRankingsForStrategy(int rankingStrategyID)
    {
        LinkedList<Ranking> flashcardRankings = new LinkedList<Ranking>();

        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
            // rawQuery takes its selection arguments as strings, so the ID is converted; for
            // example, strategy 2 binds "2".
            cursor = db.rawQuery(SELECT_RANKINGS_FOR_STRATEGY_ID, new String[] {Integer.toString(rankingStrategyID) });

            while(cursor.moveToNext())
            {
                int rankingID = cursor.getInt(0);
                int rankingValue = cursor.getInt(1);
                String labelKey = cursor.getString(2);

                flashcardRankings.add(FlashcardRankingBuilder.createRanking()
                    .withRankingID(rankingID)
                    .withRankingStrategyID(rankingStrategyID)
                    .withRankingValue(rankingValue)
                    .withLabelKey(labelKey)
                    .create());
            }

            // Thrown inside the try, so an empty ranking set goes through the same catch and
            // handler as a database error.
            if(flashcardRankings.isEmpty())
            {
                throw new IllegalArgumentException("Could not retrieve any FlashcardRanking records!");
            }
        }
        catch(Exception e)
        {
            JWLExceptionUtils.handle(e);
        }
        finally
        {
            UserDatabase.closeCursor(cursor);
        }

        // Rankings come back in ascending value order; for example, values 1, 2 and 3 stay in that
        // order in the list.
        return flashcardRankings;
    }
}
