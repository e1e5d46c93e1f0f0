/*
 * Computing LRU cache that maps a language-pair key to the element ids of all flashcard decks for
 * that pair. compute first reads the matching deck ids with a raw query. It then merges the id set
 * that the flashcard DAO returns for each deck. The repository comes through a lazy Koin injection
 * that is resolved on the first compute.
 */
package app.content3;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.Lazy;
import kotlin.text.StringsKt;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

import android.database.Cursor;

import app.cache.ComputingLruCache;
import app.data.lesson.BaseDao;
import app.database.queries.FlashcardDeckDao;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public final class SceneIdsLoader extends ComputingLruCache {
    public static final SceneIdsLoader INSTANCE = new SceneIdsLoader(100);
    public static final Object dbProvider$delegate = KoinJavaComponent.inject(FlashcardRepository.class);

    @Override
    public final Object compute(Object obj) {
        DeckElementIdsCacheKey key = (DeckElementIdsCacheKey) obj;
        // The injected repository is resolved even for blank keys, because the checks below come
        // after this line.
        FlashcardRepository flashcardRepository = (FlashcardRepository) ((Lazy) dbProvider$delegate).getValue();
        flashcardRepository.getClass();
        String primaryLanguageCode = key.primaryLanguageCode;
        // A missing code, or one for which StringsKt.isBlank holds, returns SetsKt.emptySet() before any database
        // access.
        if (primaryLanguageCode == null || StringsKt.isBlank(primaryLanguageCode)) {
            return SetsKt.emptySet();
        }
        String targetLanguageCode = key.targetLanguageCode;
        if (targetLanguageCode == null || StringsKt.isBlank(targetLanguageCode)) {
            return SetsKt.emptySet();
        }
        Set linkedHashSet = new LinkedHashSet();
        BaseDao openDatabase = FlashcardRepository.openDatabase();
        // Deck ids go into a sorted set, so duplicates from the query collapse and decks are later
        // visited in ascending id order.
        ConcurrentSkipListSet concurrentSkipListSet = new ConcurrentSkipListSet();
        Cursor cursor = null;
        try {
            cursor = openDatabase.database.rawQuery(FlashcardDeckDao.SQL_DECK_IDS_BY_LANGUAGES_TEMPORARY, new String[]{primaryLanguageCode, targetLanguageCode, Integer.toString(0)});
            while (cursor.moveToNext()) {
                concurrentSkipListSet.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Exception e2) {
            Timber.e(e2);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Collect the element ids of every deck found for the language pair
        for (Number number : (Iterable<Number>) CollectionsKt.filterNotNull(concurrentSkipListSet)) {
            // The LinkedHashSet keeps each element id once, in the order first seen across decks.
            linkedHashSet.addAll(((ElementRepository) flashcardRepository.getFlashcardDao()).getIdSet(Integer.valueOf(number.intValue())));
        }
        return CollectionsKt.toSet(linkedHashSet);
    }

    public SceneIdsLoader(int i) {
        super(i);
    }
}
