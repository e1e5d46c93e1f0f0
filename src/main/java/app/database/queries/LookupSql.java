/*
 * Fixed SQL for the audio speed and cellular data threshold lookup tables, both ordered by
 * sortOrder, and for updating one flashcard deck property. The abstract class passes no database
 * to BaseDao.
 */
package app.database.queries;

import app.data.lesson.BaseDao;

public abstract class LookupSql extends BaseDao {
   public static final String SELECT_AUDIO_SPEEDS = "select audioSpeedLookupID, naturalKey, sortOrder, label, speedValue from AudioSpeedLookup order by sortOrder";
   public static final String SELECT_CELLULAR_THRESHOLDS = "select cellularDataThresholdLookupID, naturalKey, sortOrder, thresholdValue from CellularDataThresholdLookup order by sortOrder";
   /**
    * Binds the new value first, then the deck id, then the property key.
    */
   public static final String UPDATE_PROPERTY_VALUE = "update FlashcardDeckProperty set propertyValue = ? where flashcardDeckID = ? and propertyKey = ?";

   protected LookupSql() {
      super(null, false, 0);
   }
}
