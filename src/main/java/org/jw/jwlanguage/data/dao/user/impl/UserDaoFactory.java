/*
 * Chooses how each user database DAO is built from the database argument. With a null database it
 * calls the DAO's no-argument getInstance; otherwise it calls getInstance with the given database
 * and manageTransaction. The methods keep no state of their own, and each only forwards to its DAO
 * class's getInstance.
 */
package org.jw.jwlanguage.data.dao.user.impl;

import android.database.sqlite.SQLiteDatabase;

import org.jw.jwlanguage.data.dao.user.AppSettingDAO;
import org.jw.jwlanguage.data.dao.user.AudioSpeedLookupDAO;
import org.jw.jwlanguage.data.dao.user.CardDAO;
import org.jw.jwlanguage.data.dao.user.CmsManifestDAO;
import org.jw.jwlanguage.data.dao.user.CmsManifestVersionDAO;
import org.jw.jwlanguage.data.dao.user.CellularDataThresholdLookupDAO;
import org.jw.jwlanguage.data.dao.user.DeckDAO;
import org.jw.jwlanguage.data.dao.user.DeckPropertyDAO;
import org.jw.jwlanguage.data.dao.user.IntentTaskDAO;
import org.jw.jwlanguage.data.dao.user.SortOrderLookupDAO;
import org.jw.jwlanguage.data.dao.user.ZentaBexDAO;
import org.jw.jwlanguage.data.dao.user.ZentaBexItemDAO;

/**
 * Static entry point to the user database DAOs, the counterpart of PublicationDaoFactory: a null
 * database gives the DAO over the shared user database, any other database a DAO over that one
 * with the given transaction flag.
 */
public class UserDaoFactory {
    public static AppSettingDAO getAppSettingDAO(SQLiteDatabase database, boolean manageTransaction) {
        // When database is null the manageTransaction argument is dropped. For the DAOs whose
        // no-argument getInstance appears in this code, that path passes a null database and true.
        if (database == null) {
            return DefaultAppSettingDAO.getInstance();
        }
        return DefaultAppSettingDAO.getInstance(database, manageTransaction);
    }

    public static AudioSpeedLookupDAO getAudioSpeedLookupDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultAudioSpeedLookupDAO.getInstance();
        }
        return DefaultAudioSpeedLookupDAO.getInstance(database, manageTransaction);
    }

    public static CardDAO getCardDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultCardDAO.getInstance();
        }
        return DefaultCardDAO.getInstance(database, manageTransaction);
    }

    /**
     * With manageTransaction false the returned DAO neither begins nor ends transactions, so its
     * writes join whatever transaction the caller has open on that database.
     */
    public static CmsManifestDAO getCmsManifestDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultCmsManifestDAO.getInstance();
        }
        return DefaultCmsManifestDAO.getInstance(database, manageTransaction);
    }

    /**
     * When manageTransaction is true, each delete, insert and update on this DAO runs in its own
     * transaction, including one per id in a batch delete.
     */
    public static CmsManifestVersionDAO getCmsManifestVersionDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultCmsManifestVersionDAO.getInstance();
        }
        return DefaultCmsManifestVersionDAO.getInstance(database, manageTransaction);
    }

    /**
     * This DAO's getAllLookups only reads, so manageTransaction has no effect on its result.
     */
    public static CellularDataThresholdLookupDAO getCellularDataThresholdLookupDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultCellularDataThresholdLookupDAO.getInstance();
        }
        return DefaultCellularDataThresholdLookupDAO.getInstance(database, manageTransaction);
    }

    public static DeckDAO getDeckDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultDeckDAO.getInstance();
        }
        return DefaultDeckDAO.getInstance(database, manageTransaction);
    }

    /**
     * When manageTransaction is true, all deck property writes made by one call share a single
     * transaction.
     */
    public static DeckPropertyDAO getDeckPropertyDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultDeckPropertyDAO.getInstance();
        }
        return DefaultDeckPropertyDAO.getInstance(database, manageTransaction);
    }

    public static IntentTaskDAO getIntentTaskDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultIntentTaskDAO.getInstance();
        }
        return DefaultIntentTaskDAO.getInstance(database, manageTransaction);
    }

    /**
     * Like the threshold lookup DAO, this one only reads, so the transaction flag makes no
     * difference to its result.
     */
    public static SortOrderLookupDAO getSortOrderLookupDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultSortOrderLookupDAO.getInstance();
        }
        return DefaultSortOrderLookupDAO.getInstance(database, manageTransaction);
    }

    public static ZentaBexDAO getZentaBexDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultZentaBexDAO.getInstance();
        }
        return DefaultZentaBexDAO.getInstance(database, manageTransaction);
    }

    public static ZentaBexItemDAO getZentaBexItemDAO(SQLiteDatabase database, boolean manageTransaction) {
        if (database == null) {
            return DefaultZentaBexItemDAO.getInstance();
        }
        return DefaultZentaBexItemDAO.getInstance(database, manageTransaction);
    }
}
