/*
 * Reads and writes flashcard deck data through FlashcardSql and keeps a lazily built cache of
 * element-id sets keyed by a pair of strings. The constructor merges the language stream, the
 * content update state and the app state into one flow. Every emission from that flow runs
 * EvictCacheAction on the default dispatcher inside the view-model scope supplied by LazyHolder.
 * The query methods (row count, ordered card list, element-id set and text-to-language grouping)
 * each open a fresh FlashcardSql. saveElements inserts new cards, updates existing ones and
 * empties the cache before each write pass.
 */
package app.content3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import timber.log.Timber;

import kotlinx.coroutines.Dispatchers;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.core.AppStateHolder;
import app.core.LazyHolder;
import app.cache.ComputingLruCache;
import org.koin.java.KoinJavaComponent;
import app.deck.Card;

import app.elbenix.ContentUpdateManager;
import app.data.lesson.BaseDao;
import app.ui.DelegatingFlow;
import app.content2.LessonElement;
import app.database.queries.FlashcardSql;
import app.db.sqlite.SqliteHelpers;

public final class ElementRepository implements ElementRepositoryProvider, KoinComponent
{
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    /**
     * Built on first use by ProviderFactory.SCENE_IDS_LOADER. getSetForKeys reads it, and
     * saveElements empties it.
     */
    public final Lazy cache;

    public ElementRepository()
    {
        Lazy i1;
        Lazy i2;
        Lazy i3;
        Lazy i4;
        // i1 is the coroutine scope holder, i2 the content installer, i3 the app state and i4 the
        // language settings.
        i1 = KoinJavaComponent.inject(LazyHolder.class);
        i2 = KoinJavaComponent.inject(ContentUpdateManager.class);
        i3 = KoinJavaComponent.inject(AppStateHolder.class);
        i4 = KoinJavaComponent.inject(ValueSource.class);
        // The cache is lazy, so nothing is built until the first read or eviction.
        cache = LazyKt.lazy(ProviderFactory.SCENE_IDS_LOADER);
        // merge emits whenever any one of the three sources emits, with no ordering between them.
        // A language change, an update-state change and an app-state change each trigger the same
        // handling.
        Flow v = FlowKt.merge(((LanguageRepository) ((ValueSource) i4.getValue())).getLanguageStream(),
                ((ContentUpdateManager) i2.getValue()).getUpdateStateFlow(),
                new DelegatingFlow(((AppStateHolder) i3.getValue()).asFlow(), 7));
        // Every merged value passes through EvictCacheAction before the launchIn collector
        // receives it.
        Flow f = FlowKt.onEach(v, new EvictCacheAction(this, null));
        ((LazyHolder) i1.getValue()).getClass();
        // Collection starts here and runs on Dispatchers.Default for as long as the view-model
        // scope stays active. The constructor returns without waiting for it.
        FlowKt.launchIn(FlowKt.flowOn(f, Dispatchers.getDefault()), ((LazyHolder) i1.getValue()).getViewModel());
    }

    /**
     * Every caller gets a new FlashcardSql instance. Locks taken on one instance therefore only
     * cover that instance.
     */
    public static FlashcardSql openDatabase()
    {
        return new FlashcardSql(null, true, 1);
    }

    /**
     * Reads only the cache, never the database. It returns SetsKt.emptySet() when either key is null or
     * fails StringsKt.isBlank, and also when the cache gives null for the key.
     */
    public final Set getSetForKeys(String paramString1, String paramString2)
    {
        Set set = SetsKt.emptySet();
        if (paramString1 == null || StringsKt.isBlank(paramString1) || paramString2 == null || StringsKt.isBlank(paramString2)) {
            return set;
        }
        // The two strings become the key in argument order, so swapping them names a different
        // entry.
        DeckElementIdsCacheKey key = new DeckElementIdsCacheKey(paramString1, paramString2);
        Set cached = (Set)((ComputingLruCache)cache.getValue()).get(key);
        if(cached != null)
        {
            set = cached;
        }

        return set;
    }

    /**
     * Returns 0 when the deck number is below 1, when the query finds no row, or when it fails. A
     * failure is logged, not thrown. A null deckId throws NullPointerException when it is unboxed.
     */
    public final int getRowCount(Integer deckId)
    {
        BaseDao dao = openDatabase();
        int deckNumber = deckId.intValue();
        int i = 0;
        if(deckNumber >= 1)
        {
            Cursor cursor = null;
            try
            {
                // The deck number is bound as its decimal string, for example 12 becomes "12".
                cursor = dao.database.rawQuery(FlashcardSql.COUNT_FLASHCARDS_BY_DECK, new String[] {Integer.toString(deckNumber)});
                if(cursor.moveToNext())
                {
                    // Only the first column of the first row is read, and any further rows are
                    // ignored.
                    i = cursor.getInt(0);
                }
            }
            catch(Exception oEx)
            {
                Timber.e(oEx);
            }
            finally
            {
                if(cursor != null)
                {
                    cursor.close();
                }
            }
        }

        return i;
    }

    @Override
    public final Koin getKoin()
    {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Unlike getRowCount, this method has no lower bound on the deck number, and a null deckId
     * throws when it is unboxed. The rows keep the order the query gives them, and the caller
     * receives a new LinkedList it may change freely.
     */
    public final LinkedList getListForId(Integer deckId)
    {
        FlashcardSql sql = openDatabase();

        int deckNumber = deckId.intValue();

        ArrayList list = sql.queryFlashcards(FlashcardSql.SELECT_FLASHCARDS_BY_DECK_ORDERED, new String[] {Integer.toString(deckNumber)});
        LinkedList list1 = new LinkedList(list);

        return new LinkedList(list1);
    }

    /**
     * Collects the first column of every row into a HashSet, so duplicate element ids collapse to
     * one. Any deck number is queried, including 0 or negative values. On a query failure the
     * error is logged, and the ids read so far are returned.
     */
    public final HashSet getIdSet(Integer deckId)
    {
        BaseDao dao = openDatabase();
        int deckNumber = deckId.intValue();
        HashSet set = new HashSet();
        Cursor cursor = null;
        try
        {
            cursor = dao.database.rawQuery(FlashcardSql.SELECT_ELEMENT_IDS_BY_DECK, new String[] {Integer.toString(deckNumber)});
            while(cursor.moveToNext())
            {
                set.add(cursor.getString(0));
            }
        }
        catch(Exception oEx)
        {
            Timber.e(oEx);
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
        }

        return set;
    }

    /**
     * Maps each card's primaryText to the language codes of every card element sharing that text.
     * For example, two cards with text "x" and elements (en, es) and (en, fr) give "x" -> {en, es,
     * fr}. The LinkedHashMap and LinkedHashSet keep first-seen order.
     */
    public final LinkedHashMap groupByLanguage()
    {
        LinkedHashMap map = new LinkedHashMap();
        FlashcardSql dao = openDatabase();

        // The query has no bound parameters, so every row it selects is read.
        ArrayList list = dao.queryFlashcards(FlashcardSql.SELECT_FLASHCARD_COLUMNS,
                (String[])null);
        list = (ArrayList) CollectionsKt.toMutableList(list);

        ArrayList list1 = new ArrayList();
        for (Object obj : list)
        {
            // Cards with a null primaryText are dropped before grouping, so null never becomes a
            // map key.
            if (((Card)obj).primaryText != null)
            {
                list1.add(obj);
            }
        }

        for (Card card : (ArrayList<Card>)list1)
        {
            LessonElement element = card.element;
            // A card without an element creates no map entry, even when its text is non-null.
            if(element != null)
            {
                String primaryText = card.primaryText;
                if(map.get(primaryText) == null)
                {
                    map.put(primaryText, new LinkedHashSet());
                }

                Set set = (Set)map.get(primaryText);
                if(set != null)
                {
                    // When both codes are equal, the set gains only one entry.
                    String[] langCodes = {element.primaryLanguageCode, element.targetLanguageCode};
                    set.addAll(SetsKt.setOf(langCodes));
                }
            }
        }
        return map;
    }

    // Inserts the cards that have no row yet, then updates the existing ones.
    public final void saveElements(AbstractList list)
    {
        try
        {
            // A null or empty list does nothing and returns without touching the cache or the
            // database.
            if(list != null && !list.isEmpty())
            {
                ArrayList list1 = new ArrayList();
                Iterator iterator = list.iterator();
                do
                {
                    if(!iterator.hasNext())
                    {
                        break;
                    }

                    Object obj = iterator.next();
                    // A cardId below 1 means the card has no row yet. A cardId above 0 is
                    // bound as the update key. So no card goes through both passes.
                    if(((Card)obj).cardId < 1)
                    {
                        list1.add(obj);
                    }
                }
                while(true);
                list1 = (ArrayList) CollectionsKt.toMutableList(list1);
                if(list1.isEmpty())
                {
                    new ArrayList();
                } else
                {
                    ArrayList list2 = new ArrayList();
                    for (Object obj : list1)
                    {
                        Card card = (Card) obj;
                        // A new card without a positive deckId or without an element is dropped.
                        // It is neither inserted nor updated.
                        if(card.cardId < 1 && card.deckId > 0 && card.element != null)
                        {
                            list2.add(obj);
                        }
                    }

                    List list3 = CollectionsKt.toList(list2);
                    ((ComputingLruCache)cache.getValue()).evictAll();
                    BaseDao dao = openDatabase();
                    ArrayList insertedIds;
                    // The insert pass locks on this DAO instance for its whole length.
                    synchronized (dao)
                    {
                        insertedIds = new ArrayList();
                        if(!list3.isEmpty())
                        {
                            SQLiteStatement stmt = null;
                            try
                            {
                                // Without transactions, each insert commits on its own, so a
                                // failure part way leaves the earlier rows in place.
                                if(dao.useTransactions)
                                {
                                    SqliteHelpers.beginTransaction(dao.database);
                                }
                                stmt = dao.database.compileStatement(FlashcardSql.INSERT_FLASHCARD);

                                for (Object obj1 : list3)
                                {
                                    Card card = (Card) obj1;
                                    stmt.clearBindings();
                                    // Binding positions 1 to 7 must match the placeholders in
                                    // INSERT_FLASHCARD. inverse is stored as 1 or 0.
                                    stmt.bindLong(1, card.deckId);
                                    stmt.bindLong(2, card.sortOrderList);
                                    stmt.bindLong(3, card.sortOrderShuffle);
                                    stmt.bindLong(4, card.inverse ? 1L : 0L);
                                    // bindString rejects null, so a null element id or language
                                    // code throws here. The catch logs it, and the remaining
                                    // inserts are skipped.
                                    stmt.bindString(5, card.element.elementId);
                                    stmt.bindString(6, card.element.primaryLanguageCode);
                                    stmt.bindString(7, card.element.targetLanguageCode);
                                    long l = stmt.executeInsert();
                                    insertedIds.add(Integer.valueOf((int)l));
                                }

                                // This point is reached only after every insert has run, so a
                                // failure leaves the transaction unmarked when endTransaction
                                // runs.
                                if(dao.useTransactions)
                                {
                                    dao.database.setTransactionSuccessful();
                                }
                            }
                            catch(Exception e1)
                            {
                                Timber.e(e1);
                            }
                            finally
                            {
                                if(dao.useTransactions)
                                {
                                    SqliteHelpers.endTransaction(dao.database, stmt);
                                }
                            }
                        }
                    }
                    CollectionsKt.toMutableList(insertedIds);
                }
                ArrayList list4 = new ArrayList();
                // The update pass filters the caller's original list, not the inserted subset.
                // In-memory cards that were just inserted still carry a cardId below 1 and are
                // skipped.
                Iterator iterator1 = list.iterator();
                while(iterator1.hasNext())
                {
                    Object obj2 = iterator1.next();
                    if(((Card)obj2).cardId > 0)
                    {
                        list4.add(obj2);
                    }
                }

                ArrayList list5 = (ArrayList) CollectionsKt.toMutableList(list4);
                ComputingLruCache viewCallbackAdapter = (ComputingLruCache)cache.getValue();
                // The cache is emptied a second time, after the inserts and before the updates.
                viewCallbackAdapter.evictAll();

                BaseDao dao1 = openDatabase();
                boolean flag = dao1.useTransactions;
                SQLiteDatabase database = dao1.database;
                if(!list5.isEmpty())
                {
                    SQLiteStatement stmt = null;
                    try
                    {
                        if(flag)
                        {
                            SqliteHelpers.beginTransaction(database);
                        }
                        stmt = database.compileStatement(FlashcardSql.UPDATE_FLASHCARD);
                        Iterator iterator2 = list5.iterator();
                        do
                        {
                            if(!iterator2.hasNext())
                            {
                                break;
                            }

                            Card card = (Card)iterator2.next();
                            stmt.clearBindings();
                            stmt.bindLong(1, card.sortOrderList);
                            stmt.bindLong(2, card.sortOrderShuffle);
                            stmt.bindLong(3, card.inverse ? 1L : 0L);
                            // These three texts follow the same rule as the insert bindings. A
                            // null text makes bindString throw, the error is logged, and the
                            // remaining updates are skipped.
                            stmt.bindString(4, card.primaryText);
                            stmt.bindString(5, card.targetText);
                            stmt.bindString(6, card.secondaryText);
                            // cardId is bound last, at position 7, as the row key of
                            // UPDATE_FLASHCARD.
                            stmt.bindLong(7, card.cardId);
                            stmt.executeUpdateDelete();
                        }
                        while(true);
                        if(flag)
                        {
                            database.setTransactionSuccessful();
                        }
                    }
                    catch(Exception e)
                    {
                        Timber.e(e);
                    }
                    finally
                    {
                        if(flag)
                        {
                            // The statement is handed to endTransaction together with the
                            // database, and only when transactions are in use.
                            SqliteHelpers.endTransaction(database, stmt);
                        }
                    }
                }
            }
        }
        catch(Throwable exception)
        {
           // Inner catches already log Exceptions raised inside the SQL blocks. This path
           // therefore carries failures from outside them, such as a ClassCastException from a
           // non-Card element, and rethrows them unchanged without a throws clause.
           throw rethrowUnchecked(exception);
        }
        return;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T
    {
        // The method never returns normally. The RuntimeException return type exists so callers
        // can write "throw rethrowUnchecked(e)".
        throw (T) t;
    }
}
