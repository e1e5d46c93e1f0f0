/*
 * Stores flashcard decks and their cards in SQLite. It creates, relabels, reorders, shuffles and
 * deletes decks and cards, and builds DeckPreview summaries that carry a card count and a
 * learning-progress percentage. Collaborators come from Koin as lazies. Reads open a fresh
 * FlashcardDeckDao through openDatabase, load deck rows, and attach cards with loadCardsForDecks.
 * Many writes end by launching a coroutine in the dispatcher holder's view-model scope. The
 * constructor seeds flashcardFlow with the current language's summaries, then reacts to every
 * emission of the language stream and the content update state.
 */
package app.content3;

import app.content2.ElementTypeLookup;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;


import kotlin.collections.SetsKt;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.jw.jwlanguage.data.model.ContentKey;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import app.audio2.AudioInjections;
import app.cache.ComputingLruCache;

import app.audio2.ElementMetricDao;
import app.audio2.ElementMetricStore;

import app.elbenix.ContentUpdateManager;
import app.compose.content.FileSizeFormatter;
import app.content2.AnswerScore;
import app.content2.ElementMetric;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.LessonElement;
import app.core.LazyHolder;
import app.core.StringResolver;
import app.coroutine.FlashcardLanguageFilter;
import app.data.lesson.BaseDao;
import app.database.queries.FlashcardDeckDao;
import app.database.queries.FlashcardSql;
import app.database.schema.FlashcardTable;
import app.db.sqlite.SqliteHelpers;
import app.deck.Card;
import org.jw.jwlanguage.data.model.user.DeckPropertyKey;
import app.deck.Deck;
import app.deck.DeckPreview;
import app.deck.PropertyValueKey;
import org.koin.core.context.GlobalContext;
import app.downloads.ContentType;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.events.CardsRemovedEvent;
import app.events.EventHub;
import app.graphics.shadow.ContentMatchFunction;
import app.support.work.AppSupportKt;
import java.util.Collections;
import timber.log.Timber;

/**
 * Reads and writes flashcard decks and their cards.
 */
public final class FlashcardRepository implements EventBus, KoinComponent {
    public Object state;
    /**
     * Each final Object field from here down to audioSettings holds a synchronized kotlin Lazy
     * whose value Koin supplies. Callers unwrap it with getValue and a cast, so nothing is looked
     * up until first use.
     */
    public final Object flashcardDao;
    public final Object contentRepository;
    public final Object userSettings;
    public final Object languageSettings;
    public final Object scheduleChecker;
    public final Object statisticsRepository;
    public final Object propertyStore;
    public final Object stringResources;
    public final Object dispatchers;
    public final Object cache;
    public final Object audioSettings;
    /**
     * Holds a state flow built from the deck summaries read while the constructor runs.
     */
    public final MutableStateFlow flashcardFlow;

    public FlashcardRepository() {
        // SYNCHRONIZED makes each lazy resolve its Koin lookup once, even when several threads
        // touch it first at the same time.
        LazyThreadSafetyMode lazyThreadMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.flashcardDao = LazyKt.lazy(lazyThreadMode, new KoinLookup(ElementRepository.class));
        this.contentRepository = LazyKt.lazy(lazyThreadMode, new KoinLookup(ElementRepository2.class));
        this.userSettings = LazyKt.lazy(lazyThreadMode, new KoinLookup(app.core.ContentRepository.class));
        this.languageSettings = LazyKt.lazy(lazyThreadMode, new KoinLookup(ValueSource.class));
        this.scheduleChecker = LazyKt.lazy(lazyThreadMode, new KoinLookup(ArchiveFileStore.class));
        this.statisticsRepository = LazyKt.lazy(lazyThreadMode, new KoinLookup(app.audio2.ElementMetricStore.class));
        this.propertyStore = LazyKt.lazy(lazyThreadMode, new KoinLookup(app.analytics.AnalyticsProvider.class));
        this.stringResources = LazyKt.lazy(lazyThreadMode, new KoinLookup(app.core.StringResolver.class));
        this.dispatchers = LazyKt.lazy(lazyThreadMode, new KoinLookup(app.core.LazyHolder.class));
        this.cache = LazyKt.lazy(lazyThreadMode, new KoinLookup(SceneIdsLoader.class));
        // The update manager lazy stays local because its only use is the stream merged into the
        // constructor's collector below.
        Lazy lazy = LazyKt.lazy(lazyThreadMode, new KoinLookup(app.elbenix.ContentUpdateManager.class));
        this.audioSettings = LazyKt.lazy(lazyThreadMode, new KoinLookup(app.network.CatalogService.class));
        // The seed summaries are read on the constructing thread. The language settings' language
        // code and region code are passed as the two codes of getDecksForLanguages, which returns
        // an empty list if either one is blank.
        this.flashcardFlow = StateFlowKt.MutableStateFlow(FileSizeFormatter.toStateFlow((Iterable) getDecksForLanguages(((LanguageRepository) getLanguageSettings()).getLanguageCode(), ((LanguageRepository) getLanguageSettings()).getRegionCode())));
        try {
            // runBlocking holds the constructing thread until PrepareCoroutine finishes, so that
            // work is done before the streams below start.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PrepareCoroutine(this));
        } catch (InterruptedException e) {
            // runBlocking declares the interruption; it goes on unchecked, as from Kotlin.
            throw new RuntimeException(e);
        }
        // merge only interleaves the two streams. Each emission from either one, whatever its
        // value, runs ApplyCoroutine through onEach; values are not combined.
        Flow flowCombine = FlowKt.merge(((LanguageRepository) getLanguageSettings()).getLanguageStream(), ((ContentUpdateManager) lazy.getValue()).getUpdateStateFlow());
        ApplyCoroutine applyCoroutine = new ApplyCoroutine(this);
        Flow collectingFlow = FlowKt.onEach(flowCombine, applyCoroutine);
        // getClass resolves the dispatcher holder lazy and throws a NullPointerException if it
        // yields null.
        getDispatchers().getClass();
        // The upstream and the ApplyCoroutine step run on the Default dispatcher, while collection
        // is launched in the holder's view-model scope, so it lasts as long as that scope. The
        // returned job is not kept.
        FlowKt.launchIn(FlowKt.flowOn(collectingFlow, Dispatchers.getDefault()), getDispatchers().getViewModel());
    }

    /**
     * Static helper that takes the repository as an argument; getClass throws on a null
     * repository. It returns the ints from the first column of the query bound to "1". On a query
     * error the error is logged, and the ids read before the failure are still returned.
     */
    public static final Set getPendingCardIds(FlashcardRepository flashcardRepository) {
        flashcardRepository.getClass();
        BaseDao flashcardDeckDaoOpenDatabase = openDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            try {
                cursor = flashcardDeckDaoOpenDatabase.database.rawQuery(FlashcardDeckDao.SQL_DECK_IDS_BY_TEMPORARY, new String[]{Integer.toString(1)});
                while (cursor.moveToNext()) {
                    arrayList.add(Integer.valueOf(cursor.getInt(0)));
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            // toSet keeps the query's row order and drops duplicate ids. The finally block closes
            // the cursor only after this value is built.
            return CollectionsKt.toSet(arrayList);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs RefreshStateJob on the Default dispatcher. It passes back the suspension marker when
     * the call suspends, and Unit otherwise.
     */
    public static final Object syncDecks(FlashcardRepository flashcardRepository, kotlin.coroutines.Continuation continuation) {
        flashcardRepository.getDispatchers().getClass();
        Object objWithContext = BuildersKt.withContext(Dispatchers.getDefault(), new RefreshStateJob(flashcardRepository, null), continuation);
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
    }

    /**
     * Every call builds a new DAO; nothing here caches or shares one between calls.
     */
    public static FlashcardDeckDao openDatabase() {
        return new FlashcardDeckDao(null, true, 1);
    }

    /**
     * Works through every deck, temporary ones included, and deletes the cards whose primaryText
     * is in the set, without posting an event. An empty set returns before any deck is read.
     */
    public final void removeCardsFromDecks(Set set) {
        if (((Collection) set).isEmpty()) {
            return;
        }
        for (Deck deck : (List<Deck>) getAllDecks(true)) {
            Set cardsToDelete;
            if (set.isEmpty()) {
                cardsToDelete = new LinkedHashSet();
            } else {
                ArrayList arrayList = new ArrayList();
                for (Object obj : deck.cards) {
                    // Membership is tested on primaryText, so the set is expected to hold card
                    // texts rather than Card objects or ids.
                    if (CollectionsKt.contains((Iterable) set, ((Card) obj).primaryText)) {
                        arrayList.add(obj);
                    }
                }
                cardsToDelete = CollectionsKt.toMutableSet(arrayList);
            }
            // deleteCards returns at once for an empty set, so decks with no matching card are
            // left untouched.
            deleteCards(cardsToDelete, false);
        }
    }

    /**
     * Treats every card in the set as belonging to the deck of the first card it yields. It
     * removes those cards (and, for auto-inverse decks, their inverse cards) from the database. It
     * then renumbers and reshuffles what remains and returns the shuffled deck, or null when the
     * set is empty or the deck is missing.
     */
    public final Deck deleteCards(Set set, boolean postEvent) {
        if (((Collection) set).isEmpty()) {
            return null;
        }
        Iterable iterable = (Iterable) set;
        Card firstCard = (Card) CollectionsKt.firstOrNull(iterable);
        // Which card counts as first depends on the iteration order of the set that is passed in.
        Deck deck3 = getDeck(firstCard != null ? Integer.valueOf(firstCard.deckId) : null);
        if (deck3 == null) {
            return null;
        }
        Set linkedHashSet = new LinkedHashSet();
        ArrayList arrayList3 = new ArrayList();
        // The set is copied to a list first, so that iteration does not run over the caller's
        // collection.
        for (Card card : (List<Card>) CollectionsKt.toList(iterable)) {
            LessonElement lessonElement = card.element;
            if (lessonElement != null) {
                arrayList3.add(lessonElement);
            }
            // Removing from deck3.cards only changes the in-memory deck; the rows are deleted
            // below by id.
            LinkedList list2 = deck3.cards;
            list2.remove(card);
            linkedHashSet.add(card.cardId);
            // The inverse card of a deleted card goes with it.
            if (deck3.autoAddInverseCard) {
                LessonElement lessonElement2 = card.element;
                Card cardFindInverseCard;
                Deck deck2;
                // The inverse search reloads the deck from the database through
                // getDeck(card.deckId). It therefore sees the cards as they are stored, not
                // deck3's in-memory list.
                if (lessonElement2 != null && (deck2 = getDeck(card.deckId)) != null) {
                    LinkedList iterable3 = new LinkedList();
                    for (Object obj : deck2.cards) {
                        if (((Card) obj).inverse) {
                            iterable3.add(obj);
                        }
                    }
                    Iterator it = iterable3.iterator();
                    Object next;
                    LessonElement lessonElement3;
                    // Walks the inverse cards and stops at the first one whose element id equals
                    // the deleted card's element id. It ends with null if none matches, and
                    // checkNotNull throws if an inverse card has no element.
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                        lessonElement3 = ((Card) next).element;
                        Intrinsics.checkNotNull(lessonElement3);
                    } while (!Intrinsics.areEqual(lessonElement2.elementId, lessonElement3.elementId));
                    cardFindInverseCard = (Card) next;
                } else {
                    cardFindInverseCard = null;
                }
                if (cardFindInverseCard != null) {
                    list2.remove(cardFindInverseCard);
                    linkedHashSet.add(cardFindInverseCard.cardId);
                }
            }
        }
        // The lookup cache of the card DAO is evicted after the delete, so later reads do not
        // return the removed cards.
        ElementRepository cardDao = (ElementRepository) getFlashcardDao();
        BaseDao flashcardDeckDaoOpenDatabase = ElementRepository.openDatabase();
        if (!linkedHashSet.isEmpty()) {
            ElementMetricDao database = AudioInjections.getDatabase();
            ArrayList list3 = new ArrayList(linkedHashSet);
            // All collected ids, forward and inverse, are deleted from the Flashcard table by its
            // flashcardID column in one call. A shortfall in the returned count is logged, not
            // thrown.
            int iDeleteByIds = database.deleteByIds(flashcardDeckDaoOpenDatabase.database, "Flashcard", "flashcardID", list3);
            if (iDeleteByIds != linkedHashSet.size()) {
                Timber.e(new RuntimeException(new StringBuilder("Only ").append(iDeleteByIds).append(" of ")
                        .append(linkedHashSet.size()).append(" cards were deleted!").toString()));
            }
        }
        ((ComputingLruCache) cardDao.cache.getValue()).evictAll();
        // The event lists the elements of the deleted forward cards only, not those of their
        // inverse cards, and it is posted only when postEvent is true.
        if (postEvent && !arrayList3.isEmpty()) {
            EventHub.DEFAULT.post(new CardsRemovedEvent(arrayList3));
        }
        // The deck is reloaded after the delete, so deck4 holds only the rows still stored.
        Deck deck4 = getDeck(deck3.deckId);
        if (deck4 != null) {
            LinkedList list = deck4.cards;
            if (!list.isEmpty()) {
                ArrayList arrayList4 = new ArrayList();
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    Card remainingCard = (Card) it2.next();
                    // Only the elements of forward cards are collected; each inverse card is found
                    // again through findInverseCard below. Forward cards without an element fall
                    // out of the renumbered list.
                    LessonElement lessonElement4 = remainingCard.inverse ? null : remainingCard.element;
                    if (lessonElement4 != null) {
                        arrayList4.add(lessonElement4);
                    }
                }
                List listToMutableList = CollectionsKt.toMutableList((Collection) arrayList4);
                deck4 = getDeck(deck4.deckId);
                // Renumber the remaining cards: forward cards first, then their inverse cards.
                if (deck4 != null && !deck4.cards.isEmpty() && !listToMutableList.isEmpty()) {
                    // For example, if forward cards A and B remain with inverse cards A' and B',
                    // the new order is A=0, B=1, A'=2, B'=3.
                    ArrayList arrayList5 = new ArrayList();
                    ArrayList arrayList6 = new ArrayList();
                    for (LessonElement lessonElement5 : (List<LessonElement>) listToMutableList) {
                        Card cardFindCard = deck4.findCard(lessonElement5.elementId);
                        if (cardFindCard != null) {
                            arrayList5.add(cardFindCard);
                            Card cardFindInverseCard2 = deck4.findInverseCard(cardFindCard);
                            if (cardFindInverseCard2 != null) {
                                arrayList6.add(cardFindInverseCard2);
                            }
                        }
                    }
                    LinkedList linkedList = new LinkedList();
                    linkedList.addAll(arrayList5);
                    linkedList.addAll(arrayList6);
                    Iterator it4 = linkedList.iterator();
                    int i = 0;
                    while (it4.hasNext()) {
                        ((Card) it4.next()).sortOrderList = i;
                        i++;
                    }
                    // setCards followed by saveDeck writes the new sortOrderList values, and deck4
                    // becomes the copy that saveDeck reads back.
                    deck4.setCards(linkedList);
                    deck4 = saveDeck(deck4);
                }
            }
        }
        // shuffleDeck passes a null deck through unchanged, and saves again when cards remain.
        Deck deckShuffleDeck = shuffleDeck(deck4);
        // The refresh is launched and not awaited, so the returned deck can be ahead of anything
        // observing the refresh.
        BuildersKt.launch(getDispatchers().getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LanguageRefreshCoroutine(this));
        return deckShuffleDeck;
    }

    /**
     * Stores a trimmed-or-not label exactly as given, and returns the label stored afterwards. A
     * null or blank label writes nothing and launches nothing, but still returns the current
     * stored label. A non-blank label with an id below 1 skips the update but still launches the
     * sync.
     */
    public final String updateLabel(Integer deckId, String label) {
        if (label != null && !StringsKt.isBlank(label)) {
            BaseDao flashcardDeckDaoOpenDatabase = openDatabase();
            // Unboxing throws a NullPointerException if deckId is null while the label is non-blank.
            int iIntValue = deckId;
            if (iIntValue >= 1) {
                // The update runs inside a transaction only when the DAO was built to use
                // transactions.
                boolean useTransactions = flashcardDeckDaoOpenDatabase.useTransactions;
                SQLiteDatabase sQLiteDatabase = flashcardDeckDaoOpenDatabase.database;
                SQLiteStatement sQLiteStatementCompileStatement = null;
                try {
                    if (useTransactions) {
                        SqliteHelpers.beginTransaction(sQLiteDatabase);
                    }
                    sQLiteStatementCompileStatement = sQLiteDatabase.compileStatement(FlashcardDeckDao.SQL_UPDATE_DECK_LABEL);
                    // The statement binds the label as parameter 1 and the deck id as parameter 2.
                    // The count of changed rows is ignored.
                    sQLiteStatementCompileStatement.clearBindings();
                    sQLiteStatementCompileStatement.bindString(1, label);
                    sQLiteStatementCompileStatement.bindLong(2, iIntValue);
                    sQLiteStatementCompileStatement.executeUpdateDelete();
                    if (useTransactions) {
                        sQLiteDatabase.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    // A failed update is logged. Because setTransactionSuccessful is then never
                    // reached, the transaction is not marked successful.
                    Timber.e(e);
                } finally {
                    if (useTransactions) {
                        // The statement is handed to endTransaction only on the transaction path;
                        // without transactions it is not closed here.
                        SqliteHelpers.endTransaction(sQLiteDatabase, sQLiteStatementCompileStatement);
                    }
                }
            }
            BuildersKt.launch(getDispatchers().getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LanguageSyncCoroutine(this));
        }
        DeckPreview deckSummary = findDeckSummary(deckId);
        if (deckSummary != null) {
            return deckSummary.label;
        }
        return null;
    }

    /**
     * Element ids are taken in the given order. Forward cards come first, then their inverse cards
     * in the same order. Ids with no card add nothing to the new list.
     */
    public final Unit reorderCards(int i, ArrayList arrayList) {
        // An unknown deck id returns Unit without writing anything.
        Deck deck = getDeck(Integer.valueOf(i));
        Unit unit = Unit.INSTANCE;
        if (deck == null) {
            return unit;
        }
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Card cardFindCard = deck.findCard((String) it.next());
            if (cardFindCard != null) {
                arrayList2.add(cardFindCard);
                Card cardFindInverseCard = deck.findInverseCard(cardFindCard);
                if (cardFindInverseCard != null) {
                    arrayList3.add(cardFindInverseCard);
                }
            }
        }
        // For ids [b, a], with forward cards a, b and inverse cards a', b', the new list is b=0,
        // a=1, b'=2, a'=3. Cards whose element id is not listed are left out of the list handed to
        // setCards.
        LinkedList linkedList = new LinkedList();
        linkedList.addAll(arrayList2);
        linkedList.addAll(arrayList3);
        Iterator it2 = linkedList.iterator();
        int i2 = 0;
        while (it2.hasNext()) {
            ((Card) it2.next()).sortOrderList = i2;
            i2++;
        }
        deck.setCards(linkedList);
        // The saved deck that saveDeck returns is discarded, so the caller only gets Unit.
        saveDeck(deck);
        return unit;
    }

    /**
     * A null deck gives null. Otherwise it writes the deck row, then saves every card in
     * deck.cards, launches a refresh, and returns a freshly loaded copy. Callers should use that
     * copy, since the argument is not updated from the database.
     */
    public final Deck saveDeck(Deck deck) {
        if (deck == null) {
            return null;
        }
        openDatabase().updateDecks(Collections.singletonList(deck));
        ElementRepositoryProvider dao = getFlashcardDao();
        LinkedList cards = deck.cards;
        ((ElementRepository) dao).saveElements(cards);
        BuildersKt.launch(getDispatchers().getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshLanguageCoroutine(this));
        return getDeck(deck.deckId);
    }

    /**
     * Assigns sortOrderShuffle values 0..n-1 in a random order and saves the deck. sortOrderList
     * is not touched. A null deck or a deck without cards is returned as it is, with no save.
     */
    public final Deck shuffleDeck(Deck deck) {
        if (deck != null) {
            AbstractCollection collection = deck.cards;
            if (!collection.isEmpty()) {
                // The new list holds the same Card objects, so the shuffle numbers set on it land
                // on deck.cards, which saveDeck then writes.
                LinkedList listMutableListOf = new LinkedList(collection);
                Collections.sort(listMutableListOf, Deck.DECK_SORT_KEYS);
                Collections.shuffle(listMutableListOf);
                Iterator it = listMutableListOf.iterator();
                int i = 0;
                while (it.hasNext()) {
                    ((Card) it.next()).sortOrderShuffle = i;
                    i++;
                }
                deck = saveDeck(deck);
            }
        }
        return deck;
    }

    @Override
    public final Koin getKoin() {
        // Every lazy lookup goes through the global Koin instance, so Koin must be started before
        // any collaborator is first used.
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Adds cards for the given elements to deck i, and returns deck i reloaded. A deck id of 0 or
     * below, or an empty list, writes nothing and still returns getDeck(i). Existing and new cards
     * are renumbered together and saved, the deck is reshuffled, and a download job is launched
     * for the files the new cards need.
     */
    public final Deck addCardsToDeck(List list, int i) {
        if (i > 0 && !((Collection) list).isEmpty()) {
            // Elements whose id the deck already holds are dropped first, so calling again with
            // the same elements adds nothing.
            Iterable iterableFilterCardsNotInDeck = (Iterable) filterCardsNotInDeck(i, list);
            ArrayList arrayList3 = new ArrayList();
            for (LessonElement lessonElement : (Iterable<LessonElement>) iterableFilterCardsNotInDeck) {
                Card card;
                // Elements whose type is not a flashcard type produce no card.
                if (lessonElement.elementType.isFlashcard()) {
                    String elementId = lessonElement.elementId;
                    String languageCode = lessonElement.primaryLanguageCode;
                    String displayText = lessonElement.targetLanguageCode;
                    card = new Card(i, 0, 0, elementId, languageCode, displayText, lessonElement, 29);
                } else {
                    card = null;
                }
                if (card != null) {
                    arrayList3.add(card);
                }
            }
            if (!arrayList3.isEmpty()) {
                List listToArrayList = CollectionsKt.toMutableList((Collection) arrayList3);
                // The new cards are sorted by Card's natural order, and the deck id is read back
                // from the first one.
                CollectionsKt.sort(listToArrayList);
                int cardsDeckId = ((Card) listToArrayList.get(0)).deckId;
                Deck deck2 = getDeck(cardsDeckId);
                if (deck2 != null) {
                    ArrayList arrayList5 = new ArrayList();
                    ArrayList arrayList6 = new ArrayList();
                    // Existing forward cards whose element's primary language equals the deck's
                    // primary language, and existing inverse cards whose element's target language
                    // equals the deck's target language, are kept. Any other existing card is left
                    // out of the renumbered list.
                    for (Card card : (LinkedList<Card>) deck2.cards) {
                        String primaryLanguageCode = deck2.languageCodePrimary;
                        LessonElement lessonElement2 = card.element;
                        if (!card.inverse && Intrinsics.areEqual(primaryLanguageCode, lessonElement2 != null ? lessonElement2.primaryLanguageCode : null)) {
                            arrayList5.add(card);
                            continue;
                        }
                        String targetLanguageCode = deck2.languageCodeTarget;
                        LessonElement lessonElement3 = card.element;
                        if (card.inverse && Intrinsics.areEqual(targetLanguageCode, lessonElement3 != null ? lessonElement3.targetLanguageCode : null)) {
                            arrayList6.add(card);
                        }
                    }
                    DeckPreview deckSummary = getDeckSummary(openDatabase().findDeck(cardsDeckId));
                    // The summary is read from the database and handed to the language filter,
                    // which is applied to each new card.
                    Sequence sequenceMap = SequencesKt.filter(CollectionsKt.asSequence(listToArrayList), new FlashcardLanguageFilter(this, 6, deckSummary));
                    ContentMatchFunction dispatchingFunction = new ContentMatchFunction(17, deck2);
                    // A FilteringSequence built with sendWhen false keeps only the cards for which
                    // the match function returns false.
                    List list3 = SequencesKt.toList(new FilteringSequence(sequenceMap, false, dispatchingFunction));
                    ArrayList arrayList7 = new ArrayList();
                    ArrayList arrayList8 = new ArrayList();
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    Sequence sequenceMap2 = SequencesKt.filter(CollectionsKt.asSequence(list3), DeckFieldGetter.CARD_HAS_ELEMENT);
                    Iterator sequenceIterator = sequenceMap2.iterator();
                    while (sequenceIterator.hasNext()) {
                        Card card2 = (Card) sequenceIterator.next();
                        LessonElement lessonElement4 = card2.element;
                        Intrinsics.checkNotNull(lessonElement4);
                        // Statuses are derived from the element's audio and video file ids.
                        // UNKNOWN or AVAILABLE puts the matching text-order value into the
                        // download set.
                        FileStatus fileStatusFromValue = ElementTypeLookup.fromValue(lessonElement4.audioFileId);
                        FileStatus fileStatus = FileStatus.UNKNOWN;
                        // Files that are not downloaded yet are queued for download.
                        if (fileStatusFromValue == fileStatus || fileStatusFromValue == FileStatus.AVAILABLE) {
                            linkedHashSet.add(lessonElement4.textOrder);
                        }
                        FileStatus fileStatusFromValue2 = ElementTypeLookup.fromValue(lessonElement4.videoFileId);
                        if (fileStatusFromValue2 == fileStatus || fileStatusFromValue2 == FileStatus.AVAILABLE) {
                            linkedHashSet.add(lessonElement4.targetTextOrder);
                        }
                        arrayList7.add(card2);
                        // On auto-inverse decks, each new forward card gets an inverse twin. The
                        // twin copies its id, deck id, sort orders, texts and element, with
                        // inverse set to true.
                        if (deck2.autoAddInverseCard) {
                            int sortOrderList = card2.sortOrderList;
                            int sortOrderShuffle = card2.sortOrderShuffle;
                            String secondaryText = card2.secondaryText;
                            LessonElement lessonElement5 = card2.element;
                            int cardId = card2.cardId;
                            int cardDeckId = card2.deckId;
                            String primaryText = card2.primaryText;
                            String targetText = card2.targetText;
                            arrayList8.add(new Card(cardId, cardDeckId, sortOrderList, sortOrderShuffle, true, primaryText, targetText, secondaryText, lessonElement5));
                        }
                    }
                    ArrayList arrayList9 = new ArrayList();
                    ArrayList arrayList10 = new ArrayList();
                    // The final order is old forward, new forward, old inverse, new inverse. For
                    // example, two old forward cards, one new forward card, two old inverse cards
                    // and one new inverse card get sortOrderList 0,1 | 2 | 3,4 | 5.
                    arrayList9.addAll(arrayList5);
                    arrayList9.addAll(arrayList7);
                    arrayList10.addAll(arrayList6);
                    arrayList10.addAll(arrayList8);
                    ArrayList arrayList11 = new ArrayList();
                    arrayList11.addAll(arrayList9);
                    arrayList11.addAll(arrayList10);
                    Iterator it = arrayList11.iterator();
                    int sortOrder = 0;
                    while (it.hasNext()) {
                        ((Card) it.next()).sortOrderList = sortOrder;
                        sortOrder++;
                    }
                    ((ElementRepository) getFlashcardDao()).saveElements(arrayList11);
                    // The deck is reloaded so the shuffle sees the saved cards; shuffleDeck then
                    // saves it again.
                    Deck deck3 = shuffleDeck(getDeck(cardsDeckId));
                    if (deck3 != null) {
                        LinkedList cards = deck3.cards;
                        if (cards != null) {
                            CollectionsKt.toMutableSet(cards);
                        }
                    }
                    // The download job gets the collected set, which can be empty, and runs
                    // without being awaited.
                    BuildersKt.launch(getDispatchers().getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadCmsCoroutine(linkedHashSet, this));
                }
            }
        }
        return getDeck(i);
    }

    /** The id of [deck]; for the add sheet's new-collection entry (deck id -1), that of a new collection named [name]. */
    public final int deckIdOrNew(DeckPreview deck, String name) {
        // Any id of 0 or below, not only -1, creates a new non-temporary deck with no preset
        // creation date. It takes its languages and picture-book flag from the preview.
        return deck.deckId > 0 ? deck.deckId : createDeck(name, deck.primaryLanguageCode, deck.targetLanguageCode, null, false, deck.isPictureBook).deckId;
    }

    public final Deck createDeck(String label, String primaryLanguageCode, String targetLanguageCode, String createdDate, boolean temporary, boolean isPictureBook) {
        // A non-blank label is trimmed, so "  Verbs " is stored as "Verbs". A null or blank label
        // is stored as an empty string.
        String string = label != null && !StringsKt.isBlank(label) ? StringsKt.trim((CharSequence) label).toString() : "";
        if (createdDate == null || StringsKt.isBlank(createdDate)) {
            // With no date given, the current time is written as 17 digits from year to
            // millisecond. The US locale keeps the digits ASCII.
            createdDate = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
            Intrinsics.checkNotNullExpressionValue(createdDate, "format(...)");
        }
        BaseDao flashcardDeckDaoOpenDatabase = openDatabase();
        int iIntValue;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("label", string);
            // Every deck created here has autoAddInverseCard set, so adding cards to it also
            // creates inverse cards.
            contentValues.put("autoAddInverseCard", Boolean.TRUE);
            contentValues.put("languageCodePrimary", primaryLanguageCode);
            contentValues.put("languageCodeTarget", targetLanguageCode);
            contentValues.put("createdDate", createdDate);
            contentValues.put("temporary", Integer.valueOf(temporary ? 1 : 0));
            contentValues.put("isPictureBook", Integer.valueOf(isPictureBook ? 1 : 0));
            ElementMetricDao database = AudioInjections.getDatabase();
            SQLiteDatabase sQLiteDatabase = flashcardDeckDaoOpenDatabase.database;
            // The row id returned by the insert is narrowed to int. A failed insert is logged and
            // leaves the id at -1.
            iIntValue = (int) database.insertRow(sQLiteDatabase, "FlashcardDeck", contentValues);
        } catch (Exception e) {
            Timber.e(e);
            iIntValue = -1;
        }
        // One property row per known property key.
        List propertyKeys = java.util.Arrays.asList(DeckPropertyKey.values());
        // Builds one PropertyValueKey with a null value for each DeckPropertyKey constant, all
        // tied to the new deck id.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(propertyKeys, 10));
        for (DeckPropertyKey crudType : (Iterable<DeckPropertyKey>) propertyKeys) {
            Intrinsics.checkNotNullParameter(crudType, "propertyKey");
            arrayList.add(new PropertyValueKey(iIntValue, crudType, null));
        }
        Set properties = CollectionsKt.toMutableSet(arrayList);
        SQLiteDatabase sceneDatabase = AudioInjections.getDatabase().getElementDatabase(true);
        // Each property row is inserted on its own, and a failure is logged before the next row is
        // tried. If the deck insert failed, these rows carry deck id -1.
        for (PropertyValueKey propertyValueKey : (Set<PropertyValueKey>) properties) {
            try {
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("flashcardDeckID", Integer.valueOf(propertyValueKey.deckId));
                contentValues2.put("propertyKey", "galdaRaLastCardID");
                contentValues2.put("propertyValue", propertyValueKey.propertyValue);
                AudioInjections.getDatabase().insertRow(sceneDatabase, "FlashcardDeckProperty", contentValues2);
            } catch (Exception e2) {
                Timber.e(e2);
            }
        }
        // checkNotNull throws if the new deck cannot be read back, for example after a failed
        // insert.
        Deck deck = getDeck(iIntValue);
        Intrinsics.checkNotNull(deck);
        // The sync job is launched and not awaited before the new deck is returned.
        BuildersKt.launch(getDispatchers().getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeckSyncJob(this));
        return deck;
    }

    /**
     * Returns null for a null deck or an id below 1. Otherwise checkNotNull requires both language
     * codes, the label and the creation date, and throws if any of them is missing.
     */
    public final DeckPreview getDeckSummary(Deck deck) {
        if (deck != null) {
            int deckId = deck.deckId;
            if (deckId >= 1) {
                String primaryLanguageCode = deck.languageCodePrimary;
                Intrinsics.checkNotNull(primaryLanguageCode);
                String targetLanguageCode = deck.languageCodeTarget;
                Intrinsics.checkNotNull(targetLanguageCode);
                String label = deck.label;
                Intrinsics.checkNotNull(label);
                String createdDate = deck.createdDate;
                Intrinsics.checkNotNull(createdDate);
                Integer id = deck.deckId;
                // Stored rows are halved with integer division, so a deck with 7 rows reports 3.
                int iOfPhraseCount = ((ElementRepository) getFlashcardDao()).getRowCount(id) / 2;
                boolean zIsPictureBook = isPictureBook(id);
                int iM = 0;
                String countText;
                // Exactly 1 uses the singular string. Every other count, 0 included, uses the
                // plural string with "{0}" replaced by the number.
                if (iOfPhraseCount == 1) {
                    countText = ((StringResolver) ((Lazy) this.stringResources).getValue())
                            .translate(zIsPictureBook ? AppStringKey.COUNT_PICTURE : AppStringKey.COLLECTION_PHRASE_COUNT);
                } else {
                    countText = StringsKt.replace(((StringResolver) ((Lazy) this.stringResources).getValue())
                            .translate(zIsPictureBook ? AppStringKey.COUNT_PICTURES : AppStringKey.COLLECTION_PHRASES_COUNT), "{0}", String.valueOf(iOfPhraseCount),
                            false);
                }
                Intrinsics.checkNotNull(countText);
                ElementMetricStore metricsSource = (ElementMetricStore) ((Lazy) this.statisticsRepository).getValue();
                HashSet idSet = ((ElementRepository) getFlashcardDao()).getIdSet(id);
                String metricsLanguageCode = deck.languageCodeTarget;
                Intrinsics.checkNotNull(metricsLanguageCode);
                Map map;
                // Learning progress per element, in percent of the highest box.
                if (!idSet.isEmpty() && !StringsKt.isBlank(metricsLanguageCode)) {
                    // Metrics are loaded for the deck's element ids in the deck's target language.
                    // Elements with no metric count as 0.
                    TreeMap mapLoadLatestMetrics = metricsSource.loadLatestMetrics(metricsLanguageCode, idSet);
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(idSet, 10));
                    // Sized from the id count, with 16 as the floor.
                    map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    for (Object obj : idSet) {
                        ElementMetric elementMetric = (ElementMetric) mapLoadLatestMetrics.get((String) obj);
                        int progress;
                        if (elementMetric != null) {
                            Float f = elementMetric.ranking;
                            // The score's box number minus one is scaled over 4 steps. Box 3 gives
                            // 2/4*100 = 50, box 5 gives 100, and box 1 or lower gives 0.
                            int iBoxNumberForScore = AnswerScore.Companion.boxNumberForScore(f) - 1;
                            progress = Math.round(iBoxNumberForScore > 0 ? (float) iBoxNumberForScore / 4 * 100.0F : 0.0F);
                        } else {
                            progress = 0;
                        }
                        map.put(obj, progress);
                    }
                } else {
                    map = MapsKt.emptyMap();
                }
                Iterable iterable = (Iterable) map.values();
                Intrinsics.checkNotNullParameter(iterable, "<this>");
                for (Number number : (Iterable<Number>) iterable) {
                    iM += number.intValue();
                }
                // The per-element percentages are summed and set against 100 per element. For
                // example, 50 and 100 over two elements is 150 of 200.
                int percent = AppSupportKt.percentOf(iM, map.size() * 100);
                return new DeckPreview(deckId, primaryLanguageCode, targetLanguageCode, label, createdDate, deck.isPictureBook, countText, percent);
            }
        }
        return null;
    }

    /**
     * Deck ids with no stored deck are skipped. The decks found are removed through
     * removeFlashcards with card deletion enabled. It passes back the suspension marker when that
     * call suspends, and Unit otherwise.
     */
    public final Object deleteDecksById(Set set, boolean notifyUser, kotlin.coroutines.Continuation continuation) {
        Collection collection = (Collection) set;
        Unit unit = Unit.INSTANCE;
        if (collection.isEmpty()) {
            return unit;
        }
        Iterable iterable = (Iterable) set;
        ArrayList arrayList = new ArrayList();
        for (Number number : (Iterable<Number>) iterable) {
            Deck deck = getDeck(Integer.valueOf(number.intValue()));
            if (deck != null) {
                arrayList.add(deck);
            }
        }
        // If none of the ids exists, the set is empty and removeFlashcards returns without
        // launching any work.
        Object objRemoveFlashcards = removeFlashcards(CollectionsKt.toSet(arrayList), notifyUser, true, continuation);
        if (objRemoveFlashcards == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objRemoveFlashcards;
        }
        return unit;
    }

    /**
     * An empty set returns Unit at once. Otherwise DeleteDecksJob runs on the Default dispatcher
     * with the decks and both flags, and the caller suspends until it finishes.
     */
    public final Object removeFlashcards(Set set, boolean notifyUser, boolean deleteCards, kotlin.coroutines.Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        if (set.isEmpty()) {
            return unit;
        }
        getDispatchers().getClass();
        Object objWithContext = BuildersKt.withContext(Dispatchers.getDefault(), new DeleteDecksJob(set, deleteCards, this, notifyUser, null), continuation);
        if (objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objWithContext;
        }
        return unit;
    }

    /**
     * Both codes must be non-blank; otherwise an empty set is returned without a query. Query
     * errors are logged, and the ids read before the failure are returned.
     */
    public final Set getCardIdsByLanguage(String primaryLanguageCode, String targetLanguageCode) {
        if (primaryLanguageCode != null && !StringsKt.isBlank(primaryLanguageCode) && targetLanguageCode != null && !StringsKt.isBlank(targetLanguageCode)) {
            BaseDao flashcardDeckDaoOpenDatabase = openDatabase();
            // The skip-list set keeps the ids in ascending order with no duplicates, and toSet
            // keeps that order.
            ConcurrentSkipListSet concurrentSkipListSet = new ConcurrentSkipListSet();
            Cursor cursor = null;
            try {
                try {
                    cursor = flashcardDeckDaoOpenDatabase.database.rawQuery(FlashcardDeckDao.SQL_DECK_IDS_BY_LANGUAGES, new String[]{primaryLanguageCode, targetLanguageCode});
                    while (cursor.moveToNext()) {
                        concurrentSkipListSet.add(cursor.getInt(0));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
                return CollectionsKt.toSet(concurrentSkipListSet);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return SetsKt.emptySet();
    }

    public final List getDecksForLanguages(String primaryLanguageCode, String targetLanguageCode) {
        if (primaryLanguageCode != null && !StringsKt.isBlank(primaryLanguageCode) && targetLanguageCode != null && !StringsKt.isBlank(targetLanguageCode)) {
            // Picture-book summaries come first, then the others. distinct drops later entries
            // equal to an earlier one. Blank or null codes give an empty list.
            return CollectionsKt.distinct(CollectionsKt.plus((Collection) getDeckSummaries(primaryLanguageCode, targetLanguageCode, true), (Iterable) getDeckSummaries(primaryLanguageCode, targetLanguageCode, false)));
        }
        return CollectionsKt.emptyList();
    }

    public final List getAllDecks(boolean includeTemporary) {
        ArrayList listQueryDecks;
        // true reads every deck; false binds "0" to the temporary filter.
        if (includeTemporary) {
            listQueryDecks = openDatabase().queryDecks(FlashcardDeckDao.SQL_ALL_DECKS, null);
        } else {
            FlashcardDeckDao flashcardDeckDaoOpenDatabase = openDatabase();
            String[] strArr = {Integer.toString(0)};
            listQueryDecks = flashcardDeckDaoOpenDatabase.queryDecks(FlashcardDeckDao.SQL_DECKS_BY_TEMPORARY, strArr);
        }
        // Cards are attached before the list is copied, so each returned deck carries its cards.
        loadCardsForDecks(listQueryDecks);
        return CollectionsKt.toList(listQueryDecks);
    }

    public final ElementRepositoryProvider getFlashcardDao() {
        return (ElementRepositoryProvider) ((Lazy) this.flashcardDao).getValue();
    }

    /**
     * A null id gives null without a query. A found deck is returned with its cards loaded.
     */
    public final Deck getDeck(Integer num) {
        if (num == null) {
            return null;
        }
        Deck deckFindDeck = openDatabase().findDeck(num);
        if (deckFindDeck == null) {
            return null;
        }
        loadCardsForDecks(Collections.singletonList(deckFindDeck));
        return deckFindDeck;
    }

    public final DeckPreview findDeckSummary(Integer num) {
        // Unlike getDeck, this loads no cards; the summary counts cards through the DAO instead.
        return getDeckSummary(openDatabase().findDeck(num));
    }

    public final ArrayList getDeckSummaries(String primaryLanguageCode, String targetLanguageCode, boolean isPictureBook) {
        if (primaryLanguageCode != null && !StringsKt.isBlank(primaryLanguageCode) && targetLanguageCode != null && !StringsKt.isBlank(targetLanguageCode)) {
            FlashcardDeckDao flashcardDeckDaoOpenDatabase = openDatabase();
            Iterable decks;
            if (!StringsKt.isBlank(primaryLanguageCode) && !StringsKt.isBlank(targetLanguageCode)) {
                // The picture-book flag is bound as 1 or 0, ahead of the two language codes.
                String[] strArr = {Integer.toString(isPictureBook ? 1 : 0), primaryLanguageCode, targetLanguageCode};
                decks = flashcardDeckDaoOpenDatabase.queryDecks(FlashcardDeckDao.SQL_DECKS_BY_PICTURE_BOOK_LANGUAGES, strArr);
            } else {
                decks = new ArrayList();
            }
            ArrayList arrayList = new ArrayList();
            // Temporary decks are dropped here, whatever the query returned.
            for (Object next : decks) {
                if (!((Deck) next).temporary) {
                    arrayList.add(next);
                }
            }
            ArrayList arrayList2 = new ArrayList();
            for (Deck deck : (ArrayList<Deck>) arrayList) {
                // Decks whose summary is null are skipped rather than failing the whole list.
                DeckPreview deckSummary = getDeckSummary(deck);
                if (deckSummary != null) {
                    arrayList2.add(deckSummary);
                }
            }
            return arrayList2;
        }
        return new ArrayList();
    }

    public final LazyHolder getDispatchers() {
        return (LazyHolder) ((Lazy) this.dispatchers).getValue();
    }

    public final ValueSource getLanguageSettings() {
        return (ValueSource) ((Lazy) this.languageSettings).getValue();
    }

    /**
     * Keeps the elements whose id is not yet in deck num, preserving their first-seen order.
     * Repeated elements are kept only once, by equality.
     */
    public final List filterCardsNotInDeck(Integer num, List list) {
        Collection linkedHashSet = new LinkedHashSet();
        // The deck's element ids are read once, before filtering.
        HashSet idSet = ((ElementRepository) getFlashcardDao()).getIdSet(num);
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (!CollectionsKt.contains(idSet, ((LessonElement) obj).elementId)) {
                arrayList.add(obj);
            }
        }
        for (LessonElement lessonElement2 : (ArrayList<LessonElement>) arrayList) {
            linkedHashSet.add(lessonElement2);
        }
        return CollectionsKt.distinct((Iterable) CollectionsKt.toList(linkedHashSet));
    }

    /**
     * Counts decks with the temporary filter bound to "0". It returns 0 when the query yields no
     * row or fails, and the failure is logged.
     */
    public final int countDecks() {
        BaseDao flashcardDeckDaoOpenDatabase = openDatabase();
        int i = 0;
        Cursor cursor = null;
        try {
            try {
                cursor = flashcardDeckDaoOpenDatabase.database.rawQuery(FlashcardDeckDao.SQL_COUNT_DECKS_BY_TEMPORARY, new String[]{Integer.toString(0)});
                if (cursor.moveToNext()) {
                    i = cursor.getInt(0);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            return i;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Both arguments must be non-null. An existing deck found by name wins. Otherwise a temporary
     * deck named after the document is created, filled with the content's flashcard-type elements,
     * and summarised.
     */
    public final DeckPreview getOrCreateDeckForContent(ContentKey contentKey, String documentName) {
        Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        Intrinsics.checkNotNullParameter(documentName, "documentName");
        DeckPreview deckPreviewFindDeckByName = findDeckByName(documentName);
        if (deckPreviewFindDeckByName != null) {
            return deckPreviewFindDeckByName;
        }
        ContentType pictureDocument = ContentType.PictureDocument;
        // The deck is marked as a picture book only when the content type is PictureDocument.
        boolean isPictureBook = contentKey.getContentType() == pictureDocument;
        // The new deck is temporary, so getDeckSummaries and getAllDecks(false) leave it out.
        Deck deck = createDeck(documentName, contentKey.getPrimaryLanguageCode(), contentKey.getTargetLanguageCode(), null, true, isPictureBook);
        ElementRepository2 elementRepository2 = (ElementRepository2) ((Lazy) this.contentRepository).getValue();
        String primaryLanguageCode = contentKey.getPrimaryLanguageCode();
        String targetLanguageCode = contentKey.getTargetLanguageCode();
        // Only flashcard-type element pairs are kept; addCardsToDeck would skip the others anyway.
        List listToList = SequencesKt.toList(SequencesKt.filter(CollectionsKt.asSequence(elementRepository2.getElementPairList(contentKey.getContentId(), primaryLanguageCode, targetLanguageCode)), (kotlin.jvm.functions.Function1) element -> Boolean.valueOf(((LessonElement) element).elementType.isFlashcard())));
        int i = deck.deckId;
        addCardsToDeck(listToList, i);
        DeckPreview deckSummary2 = getDeckSummary(openDatabase().findDeck(i));
        // checkNotNull throws if the new deck's summary cannot be built, for example when a
        // required field is missing.
        Intrinsics.checkNotNull(deckSummary2);
        return deckSummary2;
    }

    /**
     * Looks up a temporary deck by label together with the language settings' region code. It
     * returns the summary of the first match, or null for a blank label, a blank region code or no
     * match.
     */
    public final DeckPreview findDeckByName(String label) {
        DeckPreview deckPreview = null;
        if (label != null && !StringsKt.isBlank(label)) {
            FlashcardDeckDao flashcardDeckDaoOpenDatabase = openDatabase();
            String regionCode = ((LanguageRepository) getLanguageSettings()).getRegionCode();
            ArrayList decks;
            if (!org.apache.commons.lang3.StringUtils.isBlank(regionCode) && !org.apache.commons.lang3.StringUtils.isBlank(label)) {
                // Binds "1" for the temporary flag, then the region code, then the label.
                String[] strArr = {Integer.toString(1), regionCode, label};
                decks = flashcardDeckDaoOpenDatabase.queryDecks(FlashcardDeckDao.SQL_DECK_BY_TEMPORARY_LANGUAGE_LABEL, strArr);
            } else {
                decks = new ArrayList();
            }
            if ((Deck) CollectionsKt.firstOrNull((List) decks) != null) {
                int deckId = ((Deck) CollectionsKt.first((List) decks)).deckId;
                deckPreview = getDeckSummary(openDatabase().findDeck(deckId));
            }
        }
        return deckPreview;
    }

    /**
     * A deck with no card rows counts as ready.
     */
    public final boolean isDeckReady(Integer deckId, boolean isAudioLesson) {
        if (((ElementRepository) getFlashcardDao()).getRowCount(deckId) < 1) {
            return true;
        }
        Set linkedHashSet = new LinkedHashSet();
        Sequence sequenceMap = SequencesKt.filter(CollectionsKt.asSequence(((ElementRepository) getFlashcardDao()).getListForId(deckId)), DeckFieldGetter.CARD_HAS_ELEMENT_2);
        Iterator sequenceIterator = sequenceMap.iterator();
        while (sequenceIterator.hasNext()) {
            Card card = (Card) sequenceIterator.next();
            // The remote audio URL is collected only for audio lessons. The target text-order
            // value is collected for every card that has an element.
            if (isAudioLesson) {
                LessonElement lessonElement = card.element;
                Intrinsics.checkNotNull(lessonElement);
                linkedHashSet.add(lessonElement.audioFileRemoteUrl);
            }
            LessonElement lessonElement2 = card.element;
            Intrinsics.checkNotNull(lessonElement2);
            linkedHashSet.add(lessonElement2.targetTextOrder);
        }
        ArchiveFileStore playbackState = (ArchiveFileStore) ((Lazy) this.scheduleChecker).getValue();
        List list = CollectionsKt.toList(linkedHashSet);
        // The deck is ready only when the archive store reports every collected entry as
        // installed.
        return playbackState.allInstalled(list);
    }

    /**
     * Returns false when there is no summary and for every deck that is not a picture book.
     * Picture books are checked below against the archive store.
     */
    public final boolean isDeckComplete(Integer num) {
        DeckPreview deckSummary = findDeckSummary(num);
        if (deckSummary == null) {
            return false;
        }
        if (deckSummary.isPictureBook) {
            Iterable listForId = ((ElementRepository) getFlashcardDao()).getListForId(num);
            ArrayList arrayList = new ArrayList();
            for (Object obj : listForId) {
                LessonElement lessonElement = ((Card) obj).element;
                // Cards without an element, or with an audio size of 0 or less, are left out.
                if ((lessonElement != null ? lessonElement.audioFileSize : 0) > 0) {
                    arrayList.add(obj);
                }
            }
            Collection linkedHashSet = new LinkedHashSet();
            for (Card card : (ArrayList<Card>) arrayList) {
                LessonElement lessonElement2 = card.element;
                Intrinsics.checkNotNull(lessonElement2);
                linkedHashSet.add(lessonElement2.audioFileSize);
            }
            ArchiveFileStore playbackState = (ArchiveFileStore) ((Lazy) this.scheduleChecker).getValue();
            List list = CollectionsKt.toList(linkedHashSet);
            return playbackState.allInstalled(list);
        }
        return false;
    }

    /**
     * Fills in the cards of each deck in the list, in place. An empty list returns at once, and
     * decks rejected by the id filter are not queried.
     */
    public final void loadCardsForDecks(List list) {
        if (((Collection) list).isEmpty()) {
            return;
        }
        Iterable iterable = (Iterable) list;
        Sequence sequenceMap = SequencesKt.filter(CollectionsKt.asSequence(iterable), DeckFieldGetter.DECK_HAS_ID);
        Collection linkedHashSet = new LinkedHashSet();
        Iterator sequenceIterator = sequenceMap.iterator();
        while (sequenceIterator.hasNext()) {
            linkedHashSet.add(((Deck) sequenceIterator.next()).deckId);
        }
        if (!linkedHashSet.isEmpty()) {
            List deckIds = CollectionsKt.toList(linkedHashSet);
            Map mapCardsByDeckIds;
            if (((Collection) deckIds).isEmpty()) {
                mapCardsByDeckIds = new LinkedHashMap();
            } else {
                FlashcardSql cardSql = ElementRepository.openDatabase();
                TreeMap cardsByDeck = new TreeMap();
                if (!deckIds.isEmpty()) {
                    // SQLite limits the number of bound arguments, so the ids are queried in chunks.
                    for (List chunk : (List<List>) CollectionsKt.chunked((Iterable) deckIds, 999)) {
                        try {
                            String where = SqliteHelpers.buildIntInClause(FlashcardTable.COLUMN_DECK_ID.sqlName, chunk);
                            // Rows come ordered by the list sort-order column, so each deck's list
                            // is built in that order.
                            for (Card card : (ArrayList<Card>) cardSql.queryFlashcards(FlashcardSql.SELECT_FLASHCARD_COLUMNS + " where " + where + " order by "
                                    + FlashcardTable.COLUMN_SORT_ORDER_LIST.sqlName, SqliteHelpers.toStringArray(chunk))) {
                                LinkedList deckCards = (LinkedList) cardsByDeck.get(card.deckId);
                                if (deckCards == null) {
                                    deckCards = new LinkedList();
                                    cardsByDeck.put(card.deckId, deckCards);
                                }
                                deckCards.add(card);
                            }
                        } catch (Exception e) {
                            // A failed chunk is logged and skipped; the decks in it keep whatever
                            // cards they already held unless another chunk returns rows for them.
                            Timber.e(e);
                        }
                    }
                }
                mapCardsByDeckIds = cardsByDeck;
            }
            // When no deck has a card row, the decks keep their existing card lists. Otherwise, a
            // deck with no rows is given an empty list.
            if (!mapCardsByDeckIds.isEmpty()) {
                Sequence sequenceMap2 = SequencesKt.filter(CollectionsKt.asSequence(iterable), DeckFieldGetter.DECK_HAS_ID_2);
                Iterator sequenceIterator2 = sequenceMap2.iterator();
                while (sequenceIterator2.hasNext()) {
                    Deck deck = (Deck) sequenceIterator2.next();
                    LinkedList cards = (LinkedList) mapCardsByDeckIds.get(deck.deckId);
                    if (cards == null) {
                        cards = new LinkedList();
                    }
                    deck.setCards(cards);
                }
            }
        }
    }

    /**
     * Returns true only when the flag column of the first row equals 1. A missing row or a failed
     * query gives false, and the failure is logged.
     */
    public final boolean isPictureBook(Integer num) {
        BaseDao flashcardDeckDaoOpenDatabase = openDatabase();
        // Unboxing throws a NullPointerException when num is null, before any query runs.
        int iIntValue = num;
        boolean z = false;
        Cursor cursor = null;
        try {
            try {
                cursor = flashcardDeckDaoOpenDatabase.database.rawQuery(FlashcardDeckDao.SQL_PICTURE_BOOK_FLAG_BY_ID, new String[]{Integer.toString(iIntValue)});
                if (cursor.moveToNext() && cursor.getInt(0) == 1) {
                    z = true;
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            return z;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
