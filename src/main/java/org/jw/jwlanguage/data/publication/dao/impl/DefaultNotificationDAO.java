/*
 * Reads and deletes rows of the notification table in the publication database, where each row
 * becomes a Notification holding only its language code. Both operations first ask AppUtils
 * whether the database is ready and do nothing when it is not. Reads run a raw query on the
 * readable database and always hand the cursor to PublicationDatabase.closeCursor. Deletes go
 * through the database's batch delete, keyed on the language-code column. The DAO keeps no state
 * and is reached through getInstance.
 */
package org.jw.jwlanguage.data.publication.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.data.publication.dao.NotificationDAO;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.database.table.NotificationTableAttribute;
import org.jw.jwlanguage.data.publication.impl.Notification;
import org.jw.jwlanguage.data.publication.impl.NotificationBuilder;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLExceptionUtils;

/**
 * Default implementation of NotificationDAO.
 */
public class DefaultNotificationDAO implements NotificationDAO {

    /**
     * Selects only the language-code column, so each cursor row holds a single value at index 0.
     */
    protected static final String SELECT_ALL_FROM_NOTIFICATION = "select " +
        NotificationTableAttribute.COLUMN_LANG_CODE.getAttributeValue() +
        " from " + NotificationTableAttribute.TABLE.getAttributeValue();

    /**
     * Gets the singleton-instance of this NotificationDAO implementation.
     * @return the singleton-instance.
     */
    public static NotificationDAO getInstance() {
        // The JVM initializes the holder class on the first call here, so the single instance is
        // created lazily and only once.
        return DefaultNotificationDAO.NotificationDAOInstance.INSTANCE;
    }

    /**
     * Used to force a singleton design-pattern.
     */
    private static class NotificationDAOInstance {
        public static final NotificationDAO INSTANCE = new DefaultNotificationDAO();
    }

    /**
     * Prevent instantiation by setting constructor to private.
     */
    private DefaultNotificationDAO() {
    }

    /**
     * Gets a list of all the notifications.
     * @return the list of notifications.
     */
    @Override
    public List<Notification> getNotifications() {
        if (!AppUtils.isDatabaseReady()) {
            // When the database is not ready this returns an immutable empty list. Otherwise the
            // result is a mutable ArrayList, so callers should not rely on adding to it.
            return Collections.emptyList();
        }

        List<Notification> notificationList = new ArrayList<Notification>();
        Cursor cursor = null;
        try {
            final PublicationDatabase publicationDatabase = PublicationDatabase.getInstance();
            final SQLiteDatabase readableDatabase = publicationDatabase.getReadableDatabase();
            cursor = readableDatabase.rawQuery(SELECT_ALL_FROM_NOTIFICATION, null);
            while (cursor.moveToNext()) {
                int columnIndex = 0;
                final String languageCode = cursor.getString(columnIndex++);

                final Notification notification = NotificationBuilder
                    .createNewNotification()
                    .withLanguageCode(languageCode)
                    .create();
                notificationList.add(notification);
            }
        } catch (Exception e) {
            // Any failure while querying goes to the handler, and the method still returns the
            // notifications collected before it, possibly none.
            JWLExceptionUtils.handle(e);
        } finally {
            // Runs on success and on failure alike; cursor is still null here if rawQuery threw
            // before assigning it.
            PublicationDatabase.closeCursor(cursor);
        }

        return notificationList;
    }

    /**
     * Deletes the notifications for the given language codes.
     * @param languageCodes the language codes.
     */
    @Override
    public void deleteNotifications(List<String> languageCodes) {

        if (!AppUtils.isDatabaseReady()) {
            return;
        }

        // A null or empty list returns before any database work, so no delete runs and no mismatch
        // is reported.
        if (languageCodes == null || languageCodes.isEmpty()) {
            return;
        }

        final PublicationDatabase publicationDatabase = PublicationDatabase.getInstance();
        int rowsDeleted = publicationDatabase
            .doBatchDeleteForStrings(
                NotificationTableAttribute.TABLE.getAttributeValue(),
                NotificationTableAttribute.COLUMN_LANG_CODE.getAttributeValue(),
                languageCodes);
        // The check expects exactly one deleted row per code. Duplicates in languageCodes, or a
        // code matching several rows, make the numbers differ. For example, [en, en] against one
        // en row deletes 1 of 2, and that mismatch is passed to the handler as a RuntimeException.
        if (rowsDeleted != languageCodes.size()) {
            JWLExceptionUtils.handle(new RuntimeException("Only " + rowsDeleted + " of " + languageCodes.size() + " notifications were deleted!"));
        }
    }
}
