package org.jw.jwlanguage.service.file.task;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.database.table.LanguageTable;
import org.jw.jwlanguage.data.publication.database.table.LanguageTableAttribute;
import org.jw.jwlanguage.data.publication.database.table.LanguageViewTable;
import org.jw.jwlanguage.data.publication.database.table.LanguageViewTableAttribute;
import org.jw.jwlanguage.data.publication.database.table.NotificationTable;
import org.jw.jwlanguage.data.publication.database.table.NotificationTableAttribute;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Validates that the current schema supports content >= 2.0.
 * If the schema must be updated, this is performed.
 */
public class ValidatePublicationDatabaseSchema2_0Task implements ContentTask, Callable<Boolean> {

    /**
     * Constructs a new ValidatePublicationDatabaseSchema2_0Task.
     * @return A new ValidatePublicationDatabaseSchema2_0Task
     */
    public static ValidatePublicationDatabaseSchema2_0Task create() {
        return new ValidatePublicationDatabaseSchema2_0Task();
    }

    /**
     * Private constructor to prevent external instantiation.
     */
    private ValidatePublicationDatabaseSchema2_0Task() {
        // Intentionally blank.
    }

    /**
     * This class does not require the internet.
     * @return Always false.
     */
    @Override
    public boolean requiresInternet() {
        return false;
    }

    /**
     * Performs the task.
     * @return True if successful; otherwise false.
     */
    @Override
    public Boolean call() throws Exception {
        boolean success = false;
        // Ends after one successful validation, or with false once interrupted. Exceptions other
        // than InterruptedException propagate out of call().
        while (!Thread.currentThread().isInterrupted()) {
            try {
                validatePublicationSchema();
                success = true;
                break;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return success;
    }

    /**
     * Validates the publication database schema.
     */
    private void validatePublicationSchema() throws Exception {
        JWLLogger.logInfo("Validating publication database schema...");
        // The column check runs first; if it throws, the Notification table is never checked.
        ensureColumnLanguageRtlExists();
        ensureTableNotificationExists();
        JWLLogger.logInfo("Successfully validated publication database schema");
    }

    /**
     * Ensures that the 'Language.Rtl' column exists in the publication database schema.
     *
     * If this column does not already exist in the schema, it (and any dependencies) will be added.
     */
    private void ensureColumnLanguageRtlExists() throws Exception {
        // Logged as "table.column".
        String loggingName = LanguageTableAttribute.TABLE.getAttributeValue() + "." + LanguageTableAttribute.COLUMN_RTL.getAttributeValue();
        try {
            // Does the rtl column exist?
            boolean rtlColumnExists = doesColumnLanguageRtlExist();
            JWLLogger.logInfo("The '" + loggingName + "' column " + (rtlColumnExists ? "exists" : "doesn't exist"));

            // The column is added by dropping and recreating the Language table from its script,
            // not by altering it.
            if (!rtlColumnExists) {
                // Upgrade the schema by adding the rtl column and any dependencies.
                String finalScript;
                {
                    //@formatter:off
                    String dropTableScript = "drop table if exists " + LanguageTableAttribute.TABLE.getAttributeValue() + ";";
                    // The view is dropped and recreated after the table, so it is rebuilt against
                    // the new table definition.
                    String dropViewScript = "drop view if exists " + LanguageViewTableAttribute.TABLE.getAttributeValue() + ";";
                    finalScript = dropTableScript + "\n" + LanguageTable.getTableScript() + "\n"
                                    + dropViewScript + "\n" + LanguageViewTable.getTableScript();
                    //@formatter:on
                }

                // Apply the schema upgrade.
                JWLLogger.logInfo("Attempting to add '" + loggingName + "' to publication database schema...");
                // The drop and create statements run in a single transaction.
                DatabaseUtil.executeSqlScriptInTransaction(PublicationDatabase.getInstance().getWritableDatabase(), finalScript);

                // A completed script does not prove the column exists, so it is checked again. The
                // bare exception only routes control to the catch below.
                if (!doesColumnLanguageRtlExist()) {
                    throw new RuntimeException();
                }

                JWLLogger.logInfo("Successfully added '" + loggingName + "' to publication database schema");
            }
        } catch (Exception e) {
            // Every failure, including the re-check, is rethrown as this one RuntimeException, and
            // only its message is logged.
            RuntimeException re = new RuntimeException("The '" + loggingName + "' column could not be added to the publication database schema!");
            JWLLogger.logException(re);
            throw re;
        }
    }

    /**
     * Ensures that the 'Notification' table exists in the publication database schema.
     *
     * If this table does not already exist in the schema, it will be added.
     */
    private void ensureTableNotificationExists() throws Exception {
        String loggingName = NotificationTableAttribute.TABLE.getAttributeValue();
        try {
            // Does the notification table exist?
            boolean notificationTableExists = doesTableNotificationExist();
            JWLLogger.logInfo("The '" + loggingName + "' table " + (notificationTableExists ? "exists" : "doesn't exist"));

            if (!notificationTableExists) {
                // Upgrade the schema by adding the notification table and any dependencies.
                String finalScript;
                {
                    //@formatter:off
                    String dropTableScript = "drop table if exists " + NotificationTableAttribute.TABLE.getAttributeValue() + ";";
                    // The table counts as present only when its LANG_CODE column exists, so a
                    // table without that column is dropped and recreated here.
                    finalScript = dropTableScript + "\n" + NotificationTable.getTableScript();
                    //@formatter:on
                }

                // Apply the schema upgrade.
                JWLLogger.logInfo("Attempting to add '" + loggingName + "' to publication database schema...");
                // The drop and create run in a single transaction, as with the Language table.
                DatabaseUtil.executeSqlScriptInTransaction(PublicationDatabase.getInstance().getWritableDatabase(), finalScript);

                if (!doesTableNotificationExist()) {
                    // Same re-check as for the Rtl column, so a silent script failure is still
                    // reported.
                    throw new RuntimeException();
                }

                JWLLogger.logInfo("Successfully added '" + loggingName + "' to publication database schema");
            }
        } catch (Exception e) {
            // As with the column, every failure leaves here as one RuntimeException carrying this
            // message.
            RuntimeException re = new RuntimeException("The '" + loggingName + "' table could not be added to the publication database schema!");
            JWLLogger.logException(re);
            throw re;
        }
    }

    /**
     * Checks whether the 'Language.Rtl' column exists in the publication database schema.
     * @return True if the 'Language.Rtl' column exists; otherwise false
     */
    private boolean doesColumnLanguageRtlExist() throws Exception {
        // Reads through the readable database, even straight after a write through the writable
        // one.
        return DatabaseUtil.columnExists(PublicationDatabase.getInstance().getReadableDatabase(), LanguageTableAttribute.TABLE.getAttributeValue(),
                LanguageTableAttribute.COLUMN_RTL.getAttributeValue());
    }

    /**
     * Checks whether the 'Notification' table exists in the publication database schema.
     * @return True if the 'Notification' table exists; otherwise false
     */
    private boolean doesTableNotificationExist() throws Exception {
        // The table's existence is tested through its LANG_CODE column, not through the table name
        // alone.
        return DatabaseUtil.columnExists(PublicationDatabase.getInstance().getReadableDatabase(), NotificationTableAttribute.TABLE.getAttributeValue(),
                NotificationTableAttribute.COLUMN_LANG_CODE.getAttributeValue());
    }
}
