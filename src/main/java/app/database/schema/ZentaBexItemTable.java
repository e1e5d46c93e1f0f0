/*
 * Names the ZentaBexItem table and its seven columns through sqlName. Constant names need not
 * match the SQL name: COLUMN_AUDIO_SEQUENCE_ID maps to zentaBexID.
 */
package app.database.schema;

public enum ZentaBexItemTable {
    TABLE("ZentaBexItem"),
    COLUMN_AUDIO_SEQUENCE_ITEM_ID("zentaBexItemID"),
    COLUMN_AUDIO_SEQUENCE_ID("zentaBexID"),
    COLUMN_SORT_ORDER("sortOrder"),
    COLUMN_PRIMARY_LANGUAGE("primaryLanguage"),
    COLUMN_TARGET_LANGUAGE("targetLanguage"),
    COLUMN_AUDIO_SPEED_LOOKUP_ID("audioSpeedLookupID"),
    COLUMN_PAUSE("pause");

    public final String sqlName;

    ZentaBexItemTable(String str) {
        this.sqlName = str;
    }
}
