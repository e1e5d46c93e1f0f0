/*
 * Runs one of two jobs as a raw Callable, picked by the constructor. One is a phrase search run on
 * the IO dispatcher. The other installs one CMS FileInfo into the SQLite content database,
 * optionally inside a single transaction. Each public apply method takes one entity's change set,
 * splits it by CrudType into delete, insert and update phases, and runs each phase through one
 * compiled statement that is rebound per record. Documents, elements and scenes also refill the
 * matching deleted-id list held by the ContentUpdateManager behind getCache, and new documents,
 * elements and languages can raise featured items when featureEnabled yields true.
 */
package app.cms.sync;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.analytics.AnalyticsProvider;

import app.audio2.ElementMetricDao;

import app.cache.InstallOptions;

import app.onboarding.BooleanResultFunction;
import app.cms.install.LazySettingsProvider;

import app.elbenix.ContentInstaller;
import app.elbenix.ContentUpdateManager;

import app.content2.AppString;
import app.content2.Category;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.Document;
import app.content2.Element;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import app.content2.FeaturedItem;
import app.content2.FeaturedItemFactory;
import app.content2.FileInfo;
import app.content2.Language;
import app.content2.LanguageName;
import app.content2.Scene;
import app.content2.SceneElement;
import app.content2.Sentence2;
import app.content2.SentenceTag;
import app.content2.SentenceTagAssociation;
import app.content2.VideoItem;

import app.content3.ValueSource;

import app.core.ContentRepository;
import app.core.StringResolver;

import app.coroutines.CoroutineDispatchers;
import kotlinx.coroutines.Dispatchers;

import app.data.factory.DaoFactory;

import app.data.lesson.AppStringDao;
import app.data.lesson.BaseDao;
import app.data.lesson.CategoryDao;
import app.data.lesson.ContentTableDao;
import app.data.lesson.ElementDao;
import app.data.lesson.LanguageNameDao;
import app.data.lesson.SceneDao;
import app.data.lesson.SentenceTagDao;
import app.data.lesson.VideoDao;

import app.db.sqlite.SqliteHelpers;
import app.db.sqlite.TransactionMode;


import app.welbetor.CmsCommonAppStringTransformation;
import app.welbetor.CmsCommonCategoryTransformation;
import app.welbetor.CmsCommonDocumentTransformation;
import app.welbetor.CmsCommonElementTransformation;
import app.welbetor.CmsCommonLanguageTransformation;
import app.welbetor.CmsCommonSceneTransformation;
import app.welbetor.CmsCommonSentenceTagTransformation;
import app.welbetor.CmsCommonSentenceTransformation;
import app.welbetor.CmsCommonVideoTransformation;


import app.search.SearchCriteria;
import app.search.SearchResultsHolder;


import org.apache.commons.lang3.StringUtils;

import app.ui.CmsContentApplier;
import app.ui.screens.UiHelpers;

import featureditem.db.FeaturedItemDao;
import featureditem.db.FeaturedItemDaoContract;


import search.DatabaseProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The raw Callable result depends on the mode. The search constructor makes call() return a
 * SearchResultsHolder, and the install constructor makes it return a Boolean. A caller must cast
 * to match the constructor it used.
 */
public final class CmsDatabaseSync implements Callable {

    // 0: search task, 1: CMS file installation
    public final int mode;
    /**
     * Holds the SearchCriteria in search mode and the FileInfo in install mode. call() casts it to
     * FileInfo in every mode other than 0, so the two constructors are the only ways that keep
     * this cast valid.
     */
    public final Object source;
    /**
     * Like settingsService and cacheProvider, this holds a Koin lazy injection whose type depends
     * on the constructor: ValueSource for search, ElementMetricDao for install. The injected
     * object is not resolved until its Lazy is read.
     */
    public final Object contextService;
    public final Object settingsService;
    public final Object cacheProvider;
    /**
     * In install mode this is the TransactionMode that call() casts and compares. In search mode
     * it is a lazy AnalyticsProvider injection instead. call() reads it as a TransactionMode only
     * outside mode 0, which keeps the cast consistent with the constructor.
     */
    public final Object txMode;
    /**
     * Kotlin's lazy computes the value on first getValue and returns that same object afterwards.
     * So call() and every apply phase share one SQLiteDatabase instance, and the transaction begun
     * in call() covers the statements compiled in the apply methods.
     */
    public final kotlin.Lazy databaseLazy;
    /**
     * Unboxed as a Boolean only in the featured-item branches. Each of those tests it after a
     * cheaper emptiness check with &&, so the supplier runs only when there is something to
     * feature.
     */
    public final kotlin.Lazy featureEnabled;
    /**
     * Typed Object because its content differs by mode: a kotlin Lazy built from
     * DatabaseStateSupplier in search mode, and the InstallOptions itself, not wrapped in a Lazy,
     * in install mode.
     */
    public final Object extraHelper;

    /**
     * The Koin inject calls return Lazy handles, so building a search task resolves none of the
     * four services. Nothing is fetched until the coroutine or a getter reads them.
     */
    public CmsDatabaseSync(SearchCriteria criteria) {
        this.mode = 0;
        this.source = criteria;

        this.contextService = org.koin.java.KoinJavaComponent.inject(ValueSource.class);
        this.settingsService = org.koin.java.KoinJavaComponent.inject(DatabaseProvider.class);
        this.cacheProvider = org.koin.java.KoinJavaComponent.inject(StringResolver.class);
        this.txMode = org.koin.java.KoinJavaComponent.inject(AnalyticsProvider.class);

        this.databaseLazy = kotlin.LazyKt.lazy(new DatabaseStateSupplier(this, 0));
        this.featureEnabled = kotlin.LazyKt.lazy(new DatabaseStateSupplier(this, 2));
        this.extraHelper = kotlin.LazyKt.lazy(new DatabaseStateSupplier(this, 1));
    }

    /**
     * The first call runs the mode's supplier and later calls return the cached result. It can
     * return null, and the apply methods test for that before choosing how to build their DAO.
     */
    public SQLiteDatabase getDatabase() {
        return (SQLiteDatabase) this.databaseLazy.getValue();
    }

    /**
     * The cast matches the install constructor, where cacheProvider injects ContentInstaller. The
     * apply methods further cast the result to ContentUpdateManager to reach its deleted-id lists.
     */
    public ContentInstaller getCache() {
        return (ContentInstaller) ((kotlin.Lazy) this.cacheProvider).getValue();
    }

    /**
     * Applies one change set of app strings in three phases: deletes, then inserts, then updates.
     * Each phase is its own transaction when the DAO uses transactions. A failure is logged, rolls
     * back only its own phase, and the later phases still run. Without DAO transactions, the
     * failure is rethrown, so the caller's transaction drops the rows written before it.
     * bindString rejects null, so a null in any required field throws and ends that phase.
     */
    public void applyPageChanges(CmsCommonAppStringTransformation changes) {
        // The DAO is built around the shared database when one exists. Its database and
        // useTransactions fields, read below, decide where each statement is compiled and whether
        // every phase opens its own transaction.
        SQLiteDatabase db = this.getDatabase();
        BaseDao dao;
        if (db == null) {
            dao = new AppStringDao(null, true, 0);
        } else {
            dao = new AppStringDao(db, false, 0);
        }
        List<AppString> deletes = new ArrayList<>();
        // getCrudType is called on each element, so the set must not contain null. Within a phase,
        // rows are written in the set's iteration order, and the set is scanned once per phase.
        for (AppString item : (Set<AppString>) changes.appStrings) {
            if (item.getCrudType() == CrudType.DELETE) {
                deletes.add(item);
            }
        }

        SQLiteDatabase database = dao.database;
        boolean store = dao.useTransactions;

        // Running deletes before inserts means that a DELETE and an INSERT for the same id in one
        // set leave the row present. For example, with DELETE "k" and INSERT "k", the row is
        // removed and then written again with the new text.
        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                // The statement is compiled once per phase and rebound for each record.
                // clearBindings comes first on every pass, so no value from the previous record
                // can leak into a slot the next record leaves unbound.
                statement = database.compileStatement(AppStringDao.DELETE);
                for (AppString item : deletes) {
                    if (item == null) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, item.getAppStringId());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                // Exceptions are logged. Under the caller's transaction they are rethrown, so the
                // install fails instead of committing part of the change set.
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<AppString> inserts = new ArrayList<>();
        for (AppString item : (Set<AppString>) changes.appStrings) {
            if (item.getCrudType() == CrudType.INSERT) {
                inserts.add(item);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                // Insert bindings are id, language code and text, in the placeholder order of
                // AppStringDao.INSERT_OR_REPLACE. A null in any of them throws and ends the insert
                // phase.
                statement = database.compileStatement(AppStringDao.INSERT_OR_REPLACE);
                for (AppString record : inserts) {
                    statement.clearBindings();
                    statement.bindString(1, record.getAppStringId());
                    statement.bindString(2, record.getLanguageCode());
                    statement.bindString(3, record.getTextContent());
                    statement.executeInsert();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<AppString> updates = new ArrayList<>();
        for (AppString item : (Set<AppString>) changes.appStrings) {
            if (item.getCrudType() == CrudType.UPDATE) {
                updates.add(item);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                // The update binds the new text first, then the id and the language code. This
                // matches the placeholder order of AppStringDao.UPDATE, so reordering these lines
                // would write the text into a key slot.
                statement = database.compileStatement(AppStringDao.UPDATE);
                for (AppString record : updates) {
                    statement.clearBindings();
                    statement.bindString(1, record.getTextContent());
                    statement.bindString(2, record.getAppStringId());
                    statement.bindString(3, record.getLanguageCode());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    @Override
    public final Object call() {
        // Any mode other than 0 takes the install branch, so only the two constructors' values 0
        // and 1 reach this switch.
        switch (this.mode) {
            case 0: {
                // The search work runs inside PhraseSearchCoroutine, which receives this object so
                // it can use the lazily injected search services. Its result is dispatched on the
                // IO dispatcher through withDispatcher and cast to SearchResultsHolder.
                PhraseSearchCoroutine coroutine = new PhraseSearchCoroutine(this, null);
                return (SearchResultsHolder) CoroutineDispatchers.withDispatcher(Dispatchers.getIO(), coroutine);
            }
            default: {
                TransactionMode requestedMode = (TransactionMode) this.txMode;
                // Only CREATE_ONE_NEW_TX_FOR_ALL_FILES makes call() open its own transaction
                // around the install. For any other mode, no transaction is begun here, and the
                // requested mode is passed through to installPublication unchanged.
                boolean storeTrans = requestedMode == TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES;
                try {
                    System.nanoTime();
                    if (storeTrans) {
                        SqliteHelpers.beginTransaction(this.getDatabase());
                    }
                    // installPublication receives the same cached database, the requested mode and
                    // a CmsContentApplier built around this object. Any statements it runs join
                    // the transaction begun just above when storeTrans is true.
                    boolean installed = UiHelpers.installPublication((FileInfo) this.source,
                            this.getDatabase(),
                            requestedMode,
                            new CmsContentApplier(27, this));
                    // A transaction is marked successful only when the install reports success. If
                    // installed is false, the finally block ends an unmarked transaction and every
                    // row this file wrote is rolled back, instead of a half-installed file being
                    // kept.
                    if (installed && storeTrans) {
                        this.getDatabase().setTransactionSuccessful();
                    }
                    System.nanoTime();
                    // A false result is logged as a warning but returned normally, unlike an
                    // exception, which takes the catch path.
                    if (!installed) {
                        timber.log.Timber.Forest.w("Failed to install 1 file");
                    }
                    return installed;
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e);
                    return Boolean.FALSE;
                } finally {
                    // endTransaction runs only when this method began the transaction, keeping
                    // begin and end paired. Calling it without a matching begin would fail.
                    if (storeTrans) {
                        this.getDatabase().endTransaction();
                    }
                }
            }
        }
    }

    /**
     * Applies one category change set with the same three-phase, per-phase-transaction and failure
     * rules as applyPageChanges. Blank optional ids are written as SQL NULL instead of empty
     * strings.
     */
    public void applyContentChanges(CmsCommonCategoryTransformation changes) {
        SQLiteDatabase db = this.getDatabase();
        BaseDao dao;
        if (db == null) {
            dao = new CategoryDao(null, true, 0);
        } else {
            dao = new CategoryDao(db, false, 0);
        }
        List<Category> deletes = new ArrayList<>();
        for (Category item : changes.getCategories()) {
            if (item.getCrudType() == CrudType.DELETE) {
                deletes.add(item);
            }
        }

        // Every phase below uses this one database and flag, so all three phases share a single
        // transaction policy.
        SQLiteDatabase database = dao.database;
        boolean store = dao.useTransactions;

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                // Deletes are keyed only by category id. getCategoryId must be non-null, because
                // bindString throws on null and that ends the whole delete phase.
                statement = database.compileStatement(CategoryDao.DELETE);
                for (Category item : deletes) {
                    if (item == null) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, item.getCategoryId());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<Category> inserts = new ArrayList<>();
        for (Category item : changes.getCategories()) {
            if (item.getCrudType() == CrudType.INSERT) {
                inserts.add(item);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(CategoryDao.INSERT_OR_REPLACE);
                for (Category record : inserts) {
                    statement.clearBindings();
                    String catId = record.getCategoryId();
                    String iconFileId = record.getIconFileId();
                    String logoFileId = record.getLogoFileId();
                    String parentId = record.getParentId();
                    statement.bindString(1, catId);
                    // StringUtils.isNotBlank treats null, "" and whitespace alike. A parentId of "
                    // " is stored as NULL, not as spaces, so a top-level category always gets a
                    // NULL parent rather than a blank one.
                    if (StringUtils.isNotBlank(parentId)) {
                        statement.bindString(2, parentId);
                    } else {
                        statement.bindNull(2);
                    }

                    // The category order is bound as a long at slot 3, between the parent and the
                    // logo file id. This follows the placeholder order of
                    // CategoryDao.INSERT_OR_REPLACE.
                    statement.bindLong(3, record.getCategoryOrder());
                    // The logo and icon file ids follow the same blank-to-NULL rule as the parent.
                    // For example, a logo of "" and an icon of "f12" store NULL and "f12".
                    if (StringUtils.isNotBlank(logoFileId)) {
                        statement.bindString(4, logoFileId);
                    } else {
                        statement.bindNull(4);
                    }

                    if (StringUtils.isNotBlank(iconFileId)) {
                        statement.bindString(5, iconFileId);
                    } else {
                        statement.bindNull(5);
                    }

                    statement.executeInsert();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<Category> updates = new ArrayList<>();
        for (Category item : changes.getCategories()) {
            if (item.getCrudType() == CrudType.UPDATE) {
                updates.add(item);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                // The update binds the changed columns in slots 1 to 4 and the category id last at
                // slot 5. This matches CategoryDao.UPDATE, and a blank parent, logo or icon clears
                // the stored value to NULL.
                statement = database.compileStatement(CategoryDao.UPDATE);
                for (Category record : updates) {
                    statement.clearBindings();
                    String parentId = record.getParentId();
                    String iconFileId = record.getIconFileId();
                    String logoFileId = record.getLogoFileId();
                    if (StringUtils.isNotBlank(parentId)) {
                        statement.bindString(1, record.getParentId());
                    } else {
                        statement.bindNull(1);
                    }

                    statement.bindLong(2, record.getCategoryOrder());
                    if (StringUtils.isNotBlank(logoFileId)) {
                        statement.bindString(3, logoFileId);
                    } else {
                        statement.bindNull(3);
                    }

                    if (StringUtils.isNotBlank(iconFileId)) {
                        statement.bindString(4, iconFileId);
                    } else {
                        statement.bindNull(4);
                    }

                    statement.bindString(5, record.getCategoryId());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Applies one document change set. It uses the same phase and failure rules as
     * applyPageChanges, and also records deleted ids in the ContentUpdateManager and can add
     * featured items for inserted documents.
     */
    public void applyDocumentChanges(CmsCommonDocumentTransformation changes) {
        ((ContentUpdateManager) this.getCache()).getDeletedDocumentIds().clear();
        // The DAO comes from DaoFactory with no null-database branch here, unlike the methods that
        // construct their DAO directly.
        BaseDao dao = DaoFactory.documentDao(this.getDatabase(), false);
        List<Document> deletes = new ArrayList<>();
        for (Document item : changes.getDocuments()) {
            if (item.getCrudType() == CrudType.DELETE) {
                deletes.add(item);
            }
        }

        SQLiteDatabase database = dao.database;
        boolean store = dao.useTransactions;

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.DOCUMENT_DELETE);
                for (Document item : deletes) {
                    if (item == null) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, item.getDocumentId());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        ContentInstaller cache = this.getCache();
        // Ids are taken from the DELETE records themselves, not from rows actually removed, so an
        // id absent from the table is still recorded. The LinkedHashSet drops repeats while
        // keeping order: ["d1", "d2", "d1"] adds d1 then d2. In non-transaction mode, a failed
        // delete phase rethrows before this point, so nothing is recorded.
        List<String> deletedIds = new ArrayList<>(deletes.size());
        for (Document item : deletes) {
            deletedIds.add(item.getDocumentId());
        }
        ((ContentUpdateManager) cache).getDeletedDocumentIds().addAll(new LinkedHashSet<>(deletedIds));

        List<Document> inserts = new ArrayList<>();
        for (Document item : changes.getDocuments()) {
            if (item.getCrudType() == CrudType.INSERT) {
                inserts.add(item);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.DOCUMENT_INSERT);
                for (Document record : inserts) {
                    statement.clearBindings();
                    String documentId = record.getDocumentId();
                    String fileId = record.getLogoFileId();
                    String categoryId = record.getCategoryId();
                    // Insert bindings are: document id, category id (NULL if blank), order, logo
                    // file id (NULL if blank), and the picture-book flag as 1 or 0. This matches
                    // ContentTableDao.DOCUMENT_INSERT.
                    statement.bindString(1, documentId);
                    if (StringUtils.isNotBlank(categoryId)) {
                        statement.bindString(2, categoryId);
                    } else {
                        statement.bindNull(2);
                    }
                    statement.bindLong(3, record.getDocumentOrder());
                    if (StringUtils.isNotBlank(fileId)) {
                        statement.bindString(4, fileId);
                    } else {
                        statement.bindNull(4);
                    }
                    statement.bindLong(5, record.getPictureBook() ? 1L : 0L);
                    statement.executeInsert();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // featureEnabled is evaluated only when there were inserts, so its supplier is not run for
        // change sets without new documents.
        if (!inserts.isEmpty() && (Boolean) this.featureEnabled.getValue()) {
            List<Document> withIds = new ArrayList<>();
            for (Document item : inserts) {
                // Documents with a blank id get no featured item. For inserts with ids "d7", ""
                // and "d8", two items are created, for d7 and d8.
                if (!StringUtils.isBlank(item.getDocumentId())) {
                    withIds.add(item);
                }
            }
            // The LinkedHashSet keeps first-seen order and drops items that FeaturedItem.equals
            // reports as equal before the list reaches the DAO.
            Collection<FeaturedItem> collection = new LinkedHashSet<>();
            for (Document item : withIds) {
                collection.add(FeaturedItemFactory.createFeaturedItem(FeatureType.NEW_CONTENT_DOCUMENT, EntityType.DOCUMENT,
                        item.getDocumentId()));
            }
            List<FeaturedItem> featuredItems = new ArrayList<>(collection);
            if (!featuredItems.isEmpty()) {
                // The featured-item DAO is fetched from Koin with BooleanResultFunction(3, false)
                // as its parameter each time, rather than held in a field. The whole list from
                // this change set is passed to replaceAll in one call.
                FeaturedItemDaoContract featuredItemDao = (FeaturedItemDaoContract) org.koin.java.KoinJavaComponent.get(
                        FeaturedItemDaoContract.class, null, new BooleanResultFunction(3, false));
                ((FeaturedItemDao) featuredItemDao).replaceAll(featuredItems);
                timber.log.Timber.Forest.d("Created " + featuredItems.size() + " featured items for new documents");
            }
        }

        List<Document> updates = new ArrayList<>();
        for (Document item : changes.getDocuments()) {
            if (item.getCrudType() == CrudType.UPDATE) {
                updates.add(item);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                // Updates run after the featured-item step. The document id is bound last at slot
                // 5, after category, order, logo and picture-book flag, which is the order
                // ContentTableDao.DOCUMENT_UPDATE expects.
                statement = database.compileStatement(ContentTableDao.DOCUMENT_UPDATE);
                for (Document record : updates) {
                    statement.clearBindings();
                    String categoryId = record.getCategoryId();
                    String fileId = record.getLogoFileId();
                    if (StringUtils.isNotBlank(categoryId)) {
                        statement.bindString(1, record.getCategoryId());
                    } else {
                        statement.bindNull(1);
                    }
                    statement.bindLong(2, record.getDocumentOrder());
                    if (StringUtils.isNotBlank(fileId)) {
                        statement.bindString(3, fileId);
                    } else {
                        statement.bindNull(3);
                    }
                    statement.bindLong(4, record.getPictureBook() ? 1L : 0L);
                    statement.bindString(5, record.getDocumentId());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Applies one element change set with the same phase, transaction and deleted-id rules as
     * applyDocumentChanges. It also sums the affected-row counts of deletes and updates for the
     * debug log.
     */
    public void applyElementChanges(CmsCommonElementTransformation changes) {
        ((ContentUpdateManager) this.getCache()).getDeletedElementIds().clear();
        BaseDao dao = DaoFactory.elementDao(this.getDatabase(), false);
        List<Element> deletes = new ArrayList<>();
        for (Element item : (Set<Element>) changes.elements) {
            if (item.getCrudType() == CrudType.DELETE) {
                deletes.add(item);
            }
        }

        SQLiteDatabase database = dao.database;
        boolean store = dao.useTransactions;

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ElementDao.DELETE);
                int count = 0;
                for (Element item : deletes) {
                    if (item == null) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, item.elementId);
                    // executeUpdateDelete returns the rows affected, so the logged total counts
                    // rows actually removed. Three DELETE records where one id is not in the table
                    // log "Deleted 2 elements".
                    count += statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
                timber.log.Timber.Forest.d("Deleted " + count + " elements");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        ContentInstaller cache = this.getCache();
        // Deleted element ids are collected from the DELETE records and deduplicated in order
        // before being added to the list cleared at the top of the method.
        List<String> deletedIds = new ArrayList<>(deletes.size());
        for (Element item : deletes) {
            deletedIds.add(item.elementId);
        }
        ((ContentUpdateManager) cache).getDeletedElementIds().addAll(new LinkedHashSet<>(deletedIds));

        List<Element> inserts = new ArrayList<>();
        for (Element item : (Set<Element>) changes.elements) {
            if (item.getCrudType() == CrudType.INSERT) {
                inserts.add(item);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ElementDao.INSERT_OR_REPLACE);
                for (Element record : inserts) {
                    statement.clearBindings();
                    String elementId = record.elementId;
                    String fileId = record.pictureId;
                    statement.bindString(1, elementId);
                    // The document id goes through bindString, so an element without one throws
                    // and ends the insert phase.
                    statement.bindString(2, record.getDocumentId());
                    // elementOrder and elementType are boxed Integers. A null becomes 0 in the row
                    // rather than SQL NULL; for example, an element with no order is stored with
                    // order 0.
                    Integer width = record.elementOrder;
                    statement.bindLong(3, width != null ? width.intValue() : 0L);
                    Integer height = record.elementType;
                    statement.bindLong(4, height != null ? height.intValue() : 0L);
                    if (StringUtils.isNotBlank(fileId)) {
                        statement.bindString(5, fileId);
                    } else {
                        statement.bindNull(5);
                    }
                    statement.bindLong(6, record.wordCount);
                    // caps and punctuation are tested only for null, so an empty string is stored
                    // as "". The picture id uses isNotBlank, so a blank picture id becomes NULL.
                    String text = record.caps;
                    if (text == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, text);
                    }
                    String translation = record.punctuation;
                    if (translation == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, translation);
                    }
                    statement.executeInsert();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // New elements with non-blank ids become NEW_CONTENT_ELEMENT featured items, using the
        // same gating, deduplication and DAO call as the document case.
        if (!inserts.isEmpty() && (Boolean) this.featureEnabled.getValue()) {
            List<Element> withIds = new ArrayList<>();
            for (Element item : inserts) {
                if (!StringUtils.isBlank(item.elementId)) {
                    withIds.add(item);
                }
            }
            Collection<FeaturedItem> collection = new LinkedHashSet<>();
            for (Element item : withIds) {
                collection.add(FeaturedItemFactory.createFeaturedItem(FeatureType.NEW_CONTENT_ELEMENT, EntityType.ELEMENT,
                        item.elementId));
            }
            List<FeaturedItem> featuredItems = new ArrayList<>(collection);
            if (!featuredItems.isEmpty()) {
                FeaturedItemDaoContract featuredItemDao = (FeaturedItemDaoContract) org.koin.java.KoinJavaComponent.get(
                        FeaturedItemDaoContract.class, null, new BooleanResultFunction(3, false));
                ((FeaturedItemDao) featuredItemDao).replaceAll(featuredItems);
                timber.log.Timber.Forest.d("Created " + featuredItems.size() + " featured items for new elements");
            }
        }

        List<Element> updates = new ArrayList<>();
        for (Element item : (Set<Element>) changes.elements) {
            if (item.getCrudType() == CrudType.UPDATE) {
                updates.add(item);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                // The update binds document id, order, type, picture id, word count, caps and
                // punctuation in slots 1 to 7, and the element id last at 8. Null order or type
                // again becomes 0.
                statement = database.compileStatement(ElementDao.UPDATE);
                int count = 0;
                for (Element record : updates) {
                    statement.clearBindings();
                    String documentId = record.getDocumentId();
                    String fileId = record.pictureId;
                    statement.bindString(1, documentId);
                    Integer width = record.elementOrder;
                    statement.bindLong(2, width != null ? width.intValue() : 0L);
                    Integer height = record.elementType;
                    statement.bindLong(3, height != null ? height.intValue() : 0L);
                    if (StringUtils.isNotBlank(fileId)) {
                        statement.bindString(4, fileId);
                    } else {
                        statement.bindNull(4);
                    }
                    statement.bindLong(5, record.wordCount);
                    String text = record.caps;
                    if (text == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, text);
                    }
                    String translation = record.punctuation;
                    if (translation == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, translation);
                    }
                    statement.bindString(8, record.elementId);
                    count += statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
                timber.log.Timber.Forest.d("Updated " + count + " elements");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Applies languages and their display names, which are held by two DAOs with separate
     * transaction flags. The order is: name deletes, language deletes, language inserts, name
     * inserts, language updates, then name updates. So names are removed before languages and
     * added after them. Afterwards it compares language codes before and after to raise one
     * featured item for new languages.
     */
    public void applyLanguageChanges(CmsCommonLanguageTransformation changes) {
        // The language DAO comes from DaoFactory, while the name DAO is constructed here. A null
        // database gets a name DAO without one, matching the pattern of the other apply methods.
        ContentTableDao languageDao = DaoFactory.languageDao(this.getDatabase(), false);
        SQLiteDatabase db = this.getDatabase();
        BaseDao languageNameDao;
        if (db == null) {
            languageNameDao = new LanguageNameDao(null, true, 0);
        } else {
            languageNameDao = new LanguageNameDao(db, false, 0);
        }
        // language codes present before this change set is applied
        Set<String> existingCodes = languageDao.getLanguageMap().keySet();

        List<LanguageName> nameDeletes = new ArrayList<>();
        for (LanguageName item : changes.getLanguageNames()) {
            if (item.getCrudType() == CrudType.DELETE) {
                nameDeletes.add(item);
            }
        }

        SQLiteDatabase nameDatabase = languageNameDao.database;
        boolean nameStore = languageNameDao.useTransactions;

        if (!nameDeletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (nameStore) {
                    SqliteHelpers.beginTransaction(nameDatabase);
                }
                statement = nameDatabase.compileStatement(LanguageNameDao.deleteQuery);
                int count = 0;
                for (LanguageName item : nameDeletes) {
                    if (item == null) {
                        continue;
                    }
                    String displayLanguageCode = item.targetLanguageCode;
                    String languageCode = item.primaryLanguageCode;
                    // A name delete needs both codes. isEmpty skips only null or "", so a code of
                    // " " is still bound and matched as-is.
                    if (StringUtils.isEmpty(languageCode) || StringUtils.isEmpty(displayLanguageCode)) {
                        continue;
                    }
                    statement.clearBindings();
                    // The primary code is bound first and the target code second, which is the
                    // order of LanguageNameDao.deleteQuery. The locals name the target code
                    // displayLanguageCode.
                    statement.bindString(1, languageCode);
                    statement.bindString(2, displayLanguageCode);
                    count += statement.executeUpdateDelete();
                }
                if (nameStore) {
                    nameDatabase.setTransactionSuccessful();
                }
                timber.log.Timber.Forest.d("Deleted " + count + " languageNames");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!nameStore) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (nameStore) {
                    SqliteHelpers.endTransaction(nameDatabase, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<Language> deletes = new ArrayList<>();
        for (Language item : changes.getLanguages()) {
            if (item.getCrudType() == CrudType.DELETE) {
                deletes.add(item);
            }
        }

        // This DAO exposes its database and transaction flag through getters. Language phases use
        // this pair, while name phases use nameDatabase and nameStore.
        SQLiteDatabase database = languageDao.getDatabase();
        boolean store = languageDao.getUseTransactions();

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.LANGUAGE_DELETE);
                int count = 0;
                for (Language item : deletes) {
                    if (item == null) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, item.getLanguageCode());
                    count += statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
                timber.log.Timber.Forest.d("Deleted " + count + " languages");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<Language> inserts = new ArrayList<>();
        for (Language item : changes.getLanguages()) {
            if (item.getCrudType() == CrudType.INSERT) {
                inserts.add(item);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.LANGUAGE_INSERT);
                for (Language record : inserts) {
                    statement.clearBindings();
                    statement.bindString(1, record.getLanguageCode());
                    statement.bindString(2, record.mepsCode);
                    // bcp47Locales is joined with commas in set iteration order. {"en-US",
                    // "en-GB"} gives "en-US,en-GB", while an empty set gives "" and a null set
                    // gives null. Both of those are stored as NULL by the isNotBlank test below.
                    Set<String> aliases = record.bcp47Locales;
                    String aliasText;
                    if (aliases != null) {
                        List<String> aliasList = new ArrayList<>(aliases);
                        if (!aliasList.isEmpty()) {
                            aliasText = StringUtils.join(aliasList, ",");
                        } else {
                            aliasText = "";
                        }
                    } else {
                        aliasText = null;
                    }
                    if (StringUtils.isNotBlank(aliasText)) {
                        statement.bindString(3, aliasText);
                    } else {
                        statement.bindNull(3);
                    }
                    // mepsCode and jwOrgCode go through bindString and must be non-null. The three
                    // flags are stored as 1 or 0, and extraLineHeight as a long.
                    statement.bindString(4, record.jwOrgCode);
                    statement.bindLong(5, record.isRomanized ? 1L : 0L);
                    statement.bindLong(6, record.isRightToLeft ? 1L : 0L);
                    statement.bindLong(7, record.extraLineHeight);
                    statement.bindLong(8, record.useIcuTokenizer ? 1L : 0L);
                    statement.executeInsert();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // Names are inserted only after the language insert phase, so a change set that adds a
        // language and its names writes the language row first.
        List<LanguageName> nameInserts = new ArrayList<>();
        for (LanguageName item : changes.getLanguageNames()) {
            if (item.getCrudType() == CrudType.INSERT) {
                nameInserts.add(item);
            }
        }

        if (!nameInserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (nameStore) {
                    SqliteHelpers.beginTransaction(nameDatabase);
                }
                statement = nameDatabase.compileStatement(LanguageNameDao.insertQuery);
                for (LanguageName record : nameInserts) {
                    statement.clearBindings();
                    statement.bindString(1, record.primaryLanguageCode);
                    statement.bindString(2, record.targetLanguageCode);
                    statement.bindString(3, record.targetLanguageName);
                    statement.executeInsert();
                }
                if (nameStore) {
                    nameDatabase.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!nameStore) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (nameStore) {
                    SqliteHelpers.endTransaction(nameDatabase, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<Language> updates = new ArrayList<>();
        for (Language item : changes.getLanguages()) {
            if (item.getCrudType() == CrudType.UPDATE) {
                updates.add(item);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.LANGUAGE_UPDATE);
                int count = 0;
                for (Language record : updates) {
                    statement.clearBindings();
                    // The update binds the same columns as the insert except the language code,
                    // which moves to the last slot, 8, to match ContentTableDao.LANGUAGE_UPDATE.
                    statement.bindString(1, record.mepsCode);
                    Set<String> aliases = record.bcp47Locales;
                    String aliasText;
                    if (aliases != null) {
                        List<String> aliasList = new ArrayList<>(aliases);
                        if (!aliasList.isEmpty()) {
                            aliasText = StringUtils.join(aliasList, ",");
                        } else {
                            aliasText = "";
                        }
                    } else {
                        aliasText = null;
                    }
                    if (StringUtils.isNotBlank(aliasText)) {
                        statement.bindString(2, aliasText);
                    } else {
                        statement.bindNull(2);
                    }
                    statement.bindString(3, record.jwOrgCode);
                    statement.bindLong(4, record.isRomanized ? 1L : 0L);
                    statement.bindLong(5, record.isRightToLeft ? 1L : 0L);
                    statement.bindLong(6, record.extraLineHeight);
                    statement.bindLong(7, record.useIcuTokenizer ? 1L : 0L);
                    statement.bindString(8, record.getLanguageCode());
                    count += statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
                timber.log.Timber.Forest.d("Updated " + count + " languages");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<LanguageName> nameUpdates = new ArrayList<>();
        for (LanguageName item : changes.getLanguageNames()) {
            if (item.getCrudType() == CrudType.UPDATE) {
                nameUpdates.add(item);
            }
        }

        if (!nameUpdates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (nameStore) {
                    SqliteHelpers.beginTransaction(nameDatabase);
                }
                statement = nameDatabase.compileStatement(LanguageNameDao.updateNameQuery);
                int count = 0;
                for (LanguageName record : nameUpdates) {
                    statement.clearBindings();
                    // The new display name comes first, then the primary and target codes that
                    // select the row, in the order of LanguageNameDao.updateNameQuery.
                    statement.bindString(1, record.targetLanguageName);
                    statement.bindString(2, record.primaryLanguageCode);
                    statement.bindString(3, record.targetLanguageCode);
                    count += statement.executeUpdateDelete();
                }
                if (nameStore) {
                    nameDatabase.setTransactionSuccessful();
                }
                timber.log.Timber.Forest.d("Updated " + count + " language names");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!nameStore) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (nameStore) {
                    SqliteHelpers.endTransaction(nameDatabase, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // An empty snapshot skips the featured item, so filling an empty language table raises
        // none. Otherwise the codes now present minus those present before are the new languages:
        // before {en, es} and after {en, es, fr} gives {fr}.
        if (!existingCodes.isEmpty() && (Boolean) this.featureEnabled.getValue()) {
            Set<String> newCodes = new LinkedHashSet<>(languageDao.getLanguageMap().keySet());
            newCodes.removeAll(existingCodes);
            if (!newCodes.isEmpty()) {
                FeaturedItemDaoContract featuredItemDao = (FeaturedItemDaoContract) org.koin.java.KoinJavaComponent.get(
                        FeaturedItemDaoContract.class, null, new BooleanResultFunction(3, false));
                List<String> codeList = new ArrayList<>(newCodes);
                // All new codes share one featured item whose entity id joins them with "|". For
                // example, new codes fr and de give "fr|de", and the list of one is passed to
                // replaceAll.
                List<FeaturedItem> featuredItems = Collections.singletonList(
                        FeaturedItemFactory.createFeaturedItem(FeatureType.NEW_LANGUAGES, EntityType.LANGUAGE,
                                !codeList.isEmpty() ? StringUtils.join(codeList, "|") : ""));
                ((FeaturedItemDao) featuredItemDao).replaceAll(featuredItems);
                timber.log.Timber.Forest.d("Created a featured item for new languages: " + StringUtils.join(newCodes, ", "));
            }
        }
    }

    /**
     * Applies scenes and the scene-element rows that link elements to them, using two DAOs with
     * separate transaction flags. The order is: element-link deletes, scene deletes, scene
     * inserts, link inserts, scene updates, then link updates. Deleted scene ids are recorded in
     * the ContentUpdateManager the same way as documents.
     */
    public void applySceneChanges(CmsCommonSceneTransformation changes) {
        BaseDao sceneDao = DaoFactory.sceneDao(this.getDatabase(), false);
        SQLiteDatabase db = this.getDatabase();
        BaseDao sceneElementDao;
        if (db == null) {
            // Without a database, the link DAO comes from ContentTableDao.withoutDatabase;
            // otherwise it is built on the shared database with the selector 8.
            sceneElementDao = ContentTableDao.withoutDatabase();
        } else {
            sceneElementDao = new ContentTableDao(db, false, 8);
        }
        ((ContentUpdateManager) this.getCache()).getDeletedSceneIds().clear();

        List<Scene> deletes = new ArrayList<>();
        for (Scene item : changes.getScenes()) {
            if (item.getCrudType() == CrudType.DELETE) {
                deletes.add(item);
            }
        }

        List<SceneElement> elementDeletes = new ArrayList<>();
        for (SceneElement item : (Set<SceneElement>) changes.sceneElements) {
            if (item.getCrudType() == CrudType.DELETE) {
                elementDeletes.add(item);
            }
        }

        SQLiteDatabase elementDatabase = sceneElementDao.database;
        boolean elementStore = sceneElementDao.useTransactions;

        if (!elementDeletes.isEmpty()) {
            // Links are deleted by integer sceneElementId rather than through a compiled
            // statement. The ids are collected first so they can be sent in batches.
            List<Integer> ids = new ArrayList<>();
            for (SceneElement item : elementDeletes) {
                ids.add(Integer.valueOf(item.getSceneElementId()));
            }
            try {
                if (elementStore) {
                    SqliteHelpers.beginTransaction(elementDatabase);
                }
                int count = 0;
                // delete in batches of at most 999 ids
                for (int start = 0; start < ids.size(); start += 999) {
                    List<Integer> batch = ids.subList(start, Math.min(start + 999, ids.size()));
                    // SQLiteDatabase.delete builds the statement from the table name, the IN
                    // clause and the ids converted to strings. It returns the number of rows
                    // removed.
                    count += elementDatabase.delete("SceneElement", SqliteHelpers.buildIntInClause("sceneElementId", batch),
                            SqliteHelpers.toStringArray(batch));
                }
                if (elementStore) {
                    elementDatabase.setTransactionSuccessful();
                }
                timber.log.Timber.Forest.d("Deleted " + count + " scene element records");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!elementStore) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (elementStore) {
                    // No compiled statement exists in this phase, so the transaction is ended
                    // directly instead of through SqliteHelpers.endTransaction.
                    elementDatabase.endTransaction();
                }
            }
        }

        SQLiteDatabase database = sceneDao.database;
        boolean store = sceneDao.useTransactions;

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(SceneDao.deleteQuery);
                for (Scene item : deletes) {
                    if (item == null) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, item.getSceneId());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        ContentInstaller cache = this.getCache();
        // Scene ids are recorded from the DELETE records after the scene delete phase,
        // deduplicated in order.
        List<String> deletedIds = new ArrayList<>(deletes.size());
        for (Scene item : deletes) {
            deletedIds.add(item.getSceneId());
        }
        ((ContentUpdateManager) cache).getDeletedSceneIds().addAll(new LinkedHashSet<>(deletedIds));

        List<Scene> inserts = new ArrayList<>();
        for (Scene item : changes.getScenes()) {
            if (item.getCrudType() == CrudType.INSERT) {
                inserts.add(item);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(SceneDao.insertQuery);
                for (Scene record : inserts) {
                    // A scene without a file id is skipped, as scene pair views need both.
                    if (record == null || record.logoFileId == null || record.sceneFileId == null) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, record.getSceneId());
                    statement.bindLong(2, record.sceneOrder);
                    statement.bindString(3, record.logoFileId);
                    statement.bindString(4, record.sceneFileId);
                    statement.executeInsert();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        // Links are inserted after scenes, so a change set adding a scene and its elements writes
        // the scene row first. Each link binds scene id, element id and element key.
        List<SceneElement> elementInserts = new ArrayList<>();
        for (SceneElement item : (Set<SceneElement>) changes.sceneElements) {
            if (item.getCrudType() == CrudType.INSERT) {
                elementInserts.add(item);
            }
        }

        if (!elementInserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (elementStore) {
                    SqliteHelpers.beginTransaction(elementDatabase);
                }
                statement = elementDatabase.compileStatement(ContentTableDao.SCENE_ELEMENT_INSERT);
                for (SceneElement record : elementInserts) {
                    statement.clearBindings();
                    statement.bindString(1, record.getSceneId());
                    statement.bindString(2, record.elementId);
                    statement.bindString(3, record.elementKey);
                    statement.executeInsert();
                }
                if (elementStore) {
                    elementDatabase.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!elementStore) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (elementStore) {
                    SqliteHelpers.endTransaction(elementDatabase, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<Scene> updates = new ArrayList<>();
        for (Scene item : changes.getScenes()) {
            if (item.getCrudType() == CrudType.UPDATE) {
                updates.add(item);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(SceneDao.updateQuery);
                for (Scene record : updates) {
                    if (record == null) {
                        continue;
                    }
                    // Unlike the insert, an update does not skip a missing file id. The local
                    // named title holds logoFileId, and a blank logo or scene file id is written
                    // as NULL. Only a null record or a blank scene id is skipped.
                    String fileId = record.sceneFileId;
                    String title = record.logoFileId;
                    String sceneId = record.getSceneId();
                    if (StringUtils.isBlank(sceneId)) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindLong(1, record.sceneOrder);
                    if (StringUtils.isNotBlank(title)) {
                        statement.bindString(2, title);
                    } else {
                        statement.bindNull(2);
                    }
                    if (StringUtils.isNotBlank(fileId)) {
                        statement.bindString(3, fileId);
                    } else {
                        statement.bindNull(3);
                    }
                    statement.bindString(4, sceneId);
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<SceneElement> elementUpdates = new ArrayList<>();
        for (SceneElement item : (Set<SceneElement>) changes.sceneElements) {
            if (item.getCrudType() == CrudType.UPDATE) {
                elementUpdates.add(item);
            }
        }

        if (!elementUpdates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (elementStore) {
                    SqliteHelpers.beginTransaction(elementDatabase);
                }
                statement = elementDatabase.compileStatement(ContentTableDao.SCENE_ELEMENT_UPDATE);
                for (SceneElement record : elementUpdates) {
                    if (record == null) {
                        continue;
                    }
                    int sceneElementId = record.getSceneElementId();
                    // Link updates need a positive id. For example, a record with sceneElementId 0
                    // is skipped without touching any row.
                    if (sceneElementId < 1) {
                        continue;
                    }
                    statement.clearBindings();
                    // Only the element key changes; the id bound at slot 2 selects the row.
                    statement.bindString(1, record.elementKey);
                    statement.bindLong(2, sceneElementId);
                    statement.executeUpdateDelete();
                }
                if (elementStore) {
                    elementDatabase.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!elementStore) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (elementStore) {
                    SqliteHelpers.endTransaction(elementDatabase, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Applies sentence tags through a ContentTableDao built with the selector 14, following the
     * same three-phase and failure rules as applyPageChanges.
     */
    public void applySentenceTagChanges(CmsCommonSentenceTagTransformation changes) {
        SQLiteDatabase db = this.getDatabase();
        BaseDao dao;
        if (db == null) {
            dao = new ContentTableDao(null, true, 14);
        } else {
            dao = new ContentTableDao(db, false, 14);
        }
        List<SentenceTag> deletes = new ArrayList<>();
        for (SentenceTag item : (Set<SentenceTag>) changes.sentenceTags) {
            if (item.getCrudType() == CrudType.DELETE) {
                deletes.add(item);
            }
        }

        SQLiteDatabase database = dao.database;
        boolean store = dao.useTransactions;

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.SENTENCE_TAG_DELETE);
                for (SentenceTag item : deletes) {
                    if (item == null) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, item.tagId);
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<SentenceTag> inserts = new ArrayList<>();
        for (SentenceTag item : (Set<SentenceTag>) changes.sentenceTags) {
            if (item.getCrudType() == CrudType.INSERT) {
                inserts.add(item);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.SENTENCE_TAG_INSERT);
                for (SentenceTag record : inserts) {
                    statement.clearBindings();
                    // Each tag stores its id and its order as a long. A null tag id throws in
                    // bindString and ends the insert phase.
                    statement.bindString(1, record.tagId);
                    statement.bindLong(2, record.tagOrder);
                    statement.executeInsert();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<SentenceTag> updates = new ArrayList<>();
        for (SentenceTag item : (Set<SentenceTag>) changes.sentenceTags) {
            if (item.getCrudType() == CrudType.UPDATE) {
                updates.add(item);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.SENTENCE_TAG_UPDATE);
                int count = 0;
                for (SentenceTag record : updates) {
                    // Updates with a blank tag id are skipped before binding, so they neither
                    // throw nor count toward the logged total.
                    if (StringUtils.isBlank(record.tagId)) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindLong(1, record.tagOrder);
                    statement.bindString(2, record.tagId);
                    count += statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
                timber.log.Timber.Forest.d("Updated " + count + " sentence tags");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Applies sentences and their tag associations through two DAOs. The order is: association
     * deletes, sentence deletes, sentence inserts, association inserts, then sentence updates. So
     * associations are removed before their sentences and added after them. Only DELETE and INSERT
     * entries of sentenceTagAssociations are read.
     */
    public void applyTranslationChanges(CmsCommonSentenceTransformation changes) {
        SQLiteDatabase db = this.getDatabase();
        BaseDao sentenceDao;
        if (db == null) {
            sentenceDao = new ContentTableDao(null, true, 12);
        } else {
            sentenceDao = new ContentTableDao(db, false, 12);
        }
        // The association DAO comes from DaoFactory. Its database and transaction flag drive the
        // association phases separately from the sentence phases.
        BaseDao associationDao = DaoFactory.sentenceTagAssociationDao(this.getDatabase(), false);

        List<SentenceTagAssociation> associationDeletes = new ArrayList<>();
        for (SentenceTagAssociation item : (Set<SentenceTagAssociation>) changes.sentenceTagAssociations) {
            if (item.getCrudType() == CrudType.DELETE) {
                associationDeletes.add(item);
            }
        }

        SQLiteDatabase associationDatabase = associationDao.database;
        boolean associationStore = associationDao.useTransactions;

        if (!associationDeletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (associationStore) {
                    SqliteHelpers.beginTransaction(associationDatabase);
                }
                statement = associationDatabase.compileStatement(SentenceTagDao.deleteSql);
                for (SentenceTagAssociation item : associationDeletes) {
                    statement.clearBindings();
                    // An association is identified by the pair of sentence id and tag id, bound in
                    // that order for SentenceTagDao.deleteSql. Neither may be null.
                    statement.bindString(1, item.getSentenceId());
                    statement.bindString(2, item.tagId);
                    statement.executeUpdateDelete();
                }
                if (associationStore) {
                    associationDatabase.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!associationStore) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (associationStore) {
                    SqliteHelpers.endTransaction(associationDatabase, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<Sentence2> deletes = new ArrayList<>();
        for (Sentence2 item : (Set<Sentence2>) changes.sentences) {
            if (item.getCrudType() == CrudType.DELETE) {
                deletes.add(item);
            }
        }

        SQLiteDatabase database = sentenceDao.database;
        boolean store = sentenceDao.useTransactions;

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.SENTENCE_DELETE);
                for (Sentence2 item : deletes) {
                    if (item == null) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, item.getSentenceId());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<Sentence2> inserts = new ArrayList<>();
        for (Sentence2 item : (Set<Sentence2>) changes.sentences) {
            if (item.getCrudType() == CrudType.INSERT) {
                inserts.add(item);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.SENTENCE_INSERT);
                for (Sentence2 record : inserts) {
                    statement.clearBindings();
                    statement.bindString(1, record.getSentenceId());
                    statement.bindLong(2, record.sentenceOrder);
                    // gettingStarted is stored as 1 or 0 after the id and order, following
                    // ContentTableDao.SENTENCE_INSERT.
                    statement.bindLong(3, record.gettingStarted ? 1L : 0L);
                    statement.executeInsert();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<SentenceTagAssociation> associationInserts = new ArrayList<>();
        for (SentenceTagAssociation item : (Set<SentenceTagAssociation>) changes.sentenceTagAssociations) {
            if (item.getCrudType() == CrudType.INSERT) {
                associationInserts.add(item);
            }
        }

        if (!associationInserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (associationStore) {
                    SqliteHelpers.beginTransaction(associationDatabase);
                }
                // Association inserts compile SentenceTagDao.replaceSql on the association
                // database. They run after sentence inserts, so a new sentence and its tags arrive
                // in that order.
                statement = associationDatabase.compileStatement(SentenceTagDao.replaceSql);
                for (SentenceTagAssociation record : associationInserts) {
                    statement.clearBindings();
                    statement.bindString(1, record.getSentenceId());
                    statement.bindString(2, record.tagId);
                    statement.executeInsert();
                }
                if (associationStore) {
                    associationDatabase.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!associationStore) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (associationStore) {
                    SqliteHelpers.endTransaction(associationDatabase, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<Sentence2> updates = new ArrayList<>();
        for (Sentence2 item : (Set<Sentence2>) changes.sentences) {
            if (item.getCrudType() == CrudType.UPDATE) {
                updates.add(item);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(ContentTableDao.SENTENCE_UPDATE);
                for (Sentence2 record : updates) {
                    statement.clearBindings();
                    // Order and the gettingStarted flag come first, and the sentence id is last,
                    // matching ContentTableDao.SENTENCE_UPDATE.
                    statement.bindLong(1, record.sentenceOrder);
                    statement.bindLong(2, record.gettingStarted ? 1L : 0L);
                    statement.bindString(3, record.getSentenceId());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * Applies video change sets with the same three-phase and failure rules as applyPageChanges. A
     * blank logo file id is stored as NULL on insert and update.
     */
    public void applyFileChanges(CmsCommonVideoTransformation changes) {
        SQLiteDatabase db = this.getDatabase();
        BaseDao dao;
        if (db == null) {
            dao = new VideoDao(null, true, 0);
        } else {
            dao = new VideoDao(db, false, 0);
        }
        List<VideoItem> deletes = new ArrayList<>();
        for (VideoItem item : (Set<VideoItem>) changes.videos) {
            if (item.getCrudType() == CrudType.DELETE) {
                deletes.add(item);
            }
        }

        SQLiteDatabase database = dao.database;
        boolean store = dao.useTransactions;

        if (!deletes.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(VideoDao.deleteSql);
                for (VideoItem item : deletes) {
                    if (item == null) {
                        continue;
                    }
                    statement.clearBindings();
                    statement.bindString(1, item.getVideoId());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<VideoItem> inserts = new ArrayList<>();
        for (VideoItem item : (Set<VideoItem>) changes.videos) {
            if (item.getCrudType() == CrudType.INSERT) {
                inserts.add(item);
            }
        }

        if (!inserts.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(VideoDao.replaceSql);
                for (VideoItem record : inserts) {
                    statement.clearBindings();
                    String videoId = record.getVideoId();
                    String fileId = record.logoFileId;
                    // Insert bindings are video id, order as a long, and logo file id. For
                    // example, a logo of "" is stored as NULL rather than an empty string.
                    statement.bindString(1, videoId);
                    statement.bindLong(2, record.videoOrder);
                    if (StringUtils.isNotBlank(fileId)) {
                        statement.bindString(3, fileId);
                    } else {
                        statement.bindNull(3);
                    }
                    statement.executeInsert();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }

        List<VideoItem> updates = new ArrayList<>();
        for (VideoItem item : (Set<VideoItem>) changes.videos) {
            if (item.getCrudType() == CrudType.UPDATE) {
                updates.add(item);
            }
        }

        if (!updates.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (store) {
                    SqliteHelpers.beginTransaction(database);
                }
                statement = database.compileStatement(VideoDao.updateSql);
                for (VideoItem record : updates) {
                    statement.clearBindings();
                    int sortOrder = record.videoOrder;
                    String fileId = record.logoFileId;
                    // The update binds order and logo file id first and the video id last at slot
                    // 3, in the placeholder order of VideoDao.updateSql.
                    statement.bindLong(1, sortOrder);
                    if (StringUtils.isNotBlank(fileId)) {
                        statement.bindString(2, fileId);
                    } else {
                        statement.bindNull(2);
                    }
                    statement.bindString(3, record.getVideoId());
                    statement.executeUpdateDelete();
                }
                if (store) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                if (!store) {
                    throw new RuntimeException(e);
                }
            } finally {
                if (store) {
                    SqliteHelpers.endTransaction(database, statement);
                } else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    /**
     * The install constructor sets mode 1, so call() takes the install branch and casts source to
     * FileInfo and txMode to TransactionMode. Both come straight from the arguments.
     */
    public CmsDatabaseSync(FileInfo cmsFile, TransactionMode txModeArg, InstallOptions options) {
        this.mode = 1;
        this.source = cmsFile;

        this.txMode = txModeArg;

        // InstallOptions is stored directly rather than wrapped in a Lazy, unlike the search
        // constructor's use of this field.
        this.extraHelper = options;

        this.contextService = org.koin.java.KoinJavaComponent.inject(ElementMetricDao.class);
        this.settingsService = org.koin.java.KoinJavaComponent.inject(ContentRepository.class);
        // cacheProvider injects ContentInstaller here, which is the type getCache casts to. The
        // other injections are also lazy and unresolved until read.
        this.cacheProvider = org.koin.java.KoinJavaComponent.inject(ContentInstaller.class);

        // The database and feature flag come from LazySettingsProvider suppliers. Nothing is
        // opened or evaluated until getDatabase or a featured-item branch first reads them.
        this.databaseLazy = kotlin.LazyKt.lazy(new LazySettingsProvider(this, 0));
        this.featureEnabled = kotlin.LazyKt.lazy(new LazySettingsProvider(this, 1));
    }
}
