/*
 * Names three ways to scope database transactions when processing files.
 */
package org.jw.jwlanguage.data.database;

public enum DatabaseTransactionStrategy {
    CREATE_ONE_NEW_TX_FOR_ALL_FILES,
    CREATE_ONE_NEW_TX_PER_FILE,
    USE_EXISTING_TX
}
