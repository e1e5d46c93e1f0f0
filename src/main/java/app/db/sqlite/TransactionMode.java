/*
 * Three constants naming ways to wrap file-based statements in transactions.
 */
package app.db.sqlite;

public enum TransactionMode {
    CREATE_ONE_NEW_TX_FOR_ALL_FILES,
    CREATE_ONE_NEW_TX_PER_FILE,
    USE_EXISTING_TX
}
