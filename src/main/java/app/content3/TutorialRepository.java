/*
 * Reads tutorial and lesson content from SQLite through lesson DAOs and the scene database of
 * AudioInjections, and turns rows into app.content2 models. loadTutorial drives the main path. It
 * builds chapters from the valid tags of the current language pair, then fetches sentence pairs
 * per tag, then control values and permutations per distinct sentence id, and finally picks a
 * tutorial sentence. Language codes come from getSettings, a lazily resolved Koin value shared by
 * all calls on one instance. Failures inside this class's own raw queries are logged through
 * Timber and leave empty, partial or null results.
 */
package app.content3;

import kotlin.collections.MapsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import timber.log.Timber;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.content2.ChapterState;
import app.content2.GrammarContent;
import app.content2.QuizState;
import app.content2.Sentence;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;
import app.content2.SentencePermutation;
import app.content2.SentencePermutationPairView;
import app.content2.SentencePermutationPairViewKey;
import app.content2.SentenceTagAssociation;
import app.content2.SentenceTagPair;
import app.data.lesson.BaseDao;
import app.data.lesson.PairQueries;
import app.data.lesson.SentencePairDao;
import app.data.lesson.SentencePermutationDao;
import app.data.lesson.SentenceTagDao;
import app.data.lesson.ValidTagDao;
import app.audio2.AudioInjections;
import app.downloads.LanguagePair;
import app.downloads.LanguagePairProvider;
import app.support.work.AppSupportKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Apart from stateLazy the instance keeps no fields. Each method builds its own DAO objects and
 * cursors, so calls share only the resolved settings object.
 */
public final class TutorialRepository implements ObserveContentAction, KoinComponent {
    /**
     * Index 25 of DependencyProvider resolves ValueSource, which is what getSettings casts the
     * value to.
     */
    public final Object stateLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLookup(ValueSource.class));

    /**
     * Returns one ChapterState per valid tag row, with all three flags false. The list is empty
     * when either language code is null or empty, or when the query throws. The exception is
     * handed to timber.log.Timber.Forest and not rethrown.
     */
    public static ArrayList buildSentenceTagPairs(LanguagePair languagePair) {
        Cursor cursor = null;
        // A new ValidTagDao is made per call. Only its database field is used, for a raw query
        // with the two language codes as arguments.
        BaseDao validTagDao = new ValidTagDao(null, true, 0);
        String primaryLanguageCode = languagePair.primaryLanguageCode;
        ArrayList listValidTags = new ArrayList();
        if (!org.apache.commons.lang3.StringUtils.isEmpty(primaryLanguageCode) && !org.apache.commons.lang3.StringUtils.isEmpty(languagePair.targetLanguageCode)) {
            String[] selectionArgs = {primaryLanguageCode, languagePair.targetLanguageCode};
            try {
                cursor = validTagDao.database.rawQuery(ValidTagDao.validTagsSql, selectionArgs);
                while (cursor.moveToNext()) {
                    // Columns are read by position, 0 to 4, with column 1 as an int. This must
                    // match the select order of ValidTagDao.validTagsSql.
                    listValidTags.add(new SentenceTagPair(cursor.getString(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
                }
            } catch (Exception e) {
                // Rows added before the failure stay in the list, so a query that throws midway
                // yields a partial result, not an empty one.
                Timber.e(e);
            } finally {
                // cursor is still null when rawQuery itself throws, hence the check before close.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        ArrayList arrayList = (ArrayList) CollectionsKt.filterNotNull(listValidTags);
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SentenceTagPair content = (SentenceTagPair) it.next();
            arrayList2.add(new ChapterState(content, false, false, false));
        }
        // toMutableList on a collection builds an ArrayList, which makes the cast hold. Callers
        // receive a fresh list they may change.
        return (ArrayList) CollectionsKt.toMutableList(arrayList2);
    }

    /**
     * Returns a read-only list of SentencePermutation made from columns 0 to 3 of
     * SentencePermutationDao.selectByLanguageSql, with null as the fifth value. A null or empty
     * code skips the query and gives an empty list. A failing query is logged and keeps the rows
     * read before the failure.
     */
    public final List findSentences(String languageCode) {
        Cursor cursor = null;
        BaseDao sentencePermutationDao = new SentencePermutationDao(null, true, 0);
        ArrayList arrayList = new ArrayList();
        if (!org.apache.commons.lang3.StringUtils.isEmpty(languageCode)) {
            String[] selectionArgs = {languageCode};
            try {
                cursor = sentencePermutationDao.database.rawQuery(SentencePermutationDao.selectByLanguageSql, selectionArgs);
                while (cursor.moveToNext()) {
                    arrayList.add(new SentencePermutation(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), null));
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return CollectionsKt.toList(arrayList);
    }

    /**
     * Groups every sentence tag association by sentenceId. The TreeMap sorts the ids, and
     * toMutableMap copies them into a LinkedHashMap that keeps that sorted order. Within a group,
     * associations keep query order. Example: ids b, a, b in that order give {a=[a1], b=[b1, b2]}.
     */
    public final LinkedHashMap groupedCategories() {
        SentenceTagDao sentenceTagDao = new SentenceTagDao(null, true, 1);
        TreeMap treeMap = new TreeMap();
        for (SentenceTagAssociation element : (ArrayList<SentenceTagAssociation>) sentenceTagDao.queryAssociations(SentenceTagDao.allAssociationsSql, null)) {
            // The TreeMap uses natural ordering, so a null sentenceId makes get throw
            // NullPointerException.
            List group = (List) treeMap.get(element.sentenceId);
            if (group == null) {
                group = new ArrayList();
                treeMap.put(element.sentenceId, group);
            }
            group.add(element);
        }
        return (LinkedHashMap) MapsKt.toMutableMap(treeMap);
    }

    /**
     * Returns the global Koin instance on each call, so lookups through this component follow
     * whichever context is currently started.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * The number of queries grows with the data. There are two DAO calls per chapter tag, then up
     * to two raw queries per distinct sentence id, then up to two lookups for the tutorial
     * sentence.
     */
    public final GrammarContent loadTutorial() {
        ArrayList arrayListBuildSentenceTagPairs = buildSentenceTagPairs(LanguagePairProvider.currentLanguagePair());
        ArrayList arrayList = new ArrayList();
        Iterator it = arrayListBuildSentenceTagPairs.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only chapters with content pass, because later steps read content.tagId without a
            // null check.
            if (((ChapterState) next).content != null) {
                arrayList.add(next);
            }
        }
        List chapters = CollectionsKt.toList(arrayList);
        // With no chapters, an empty GrammarContent with a null tutorial entry is returned before
        // settings are read or any other query runs.
        if (chapters.isEmpty()) {
            return new GrammarContent(CollectionsKt.emptyList(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), null);
        }
        // getLanguageCode and getRegionCode supply the primary and target codes for the sentence
        // pair and permutation queries. The control query below re-reads them for each sentence.
        String primaryLanguage = ((LanguageRepository) getSettings()).getLanguageCode();
        String targetLanguage = ((LanguageRepository) getSettings()).getRegionCode();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        SentencePairDao sentencePairDao = new SentencePairDao(null, true, 0);
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(chapters, 10));
        Iterator it2 = chapters.iterator();
        while (it2.hasNext()) {
            SentenceTagPair sentenceTagPair = ((ChapterState) it2.next()).content;
            // Tag ids are collected in chapter order and may repeat.
            arrayList2.add(sentenceTagPair.tagId);
        }
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            String key = (String) it3.next();
            Set setKeySet = new SentenceTagDao(null, true, 1).mapSentencesByTag(key).keySet();
            ArrayList sentences = (ArrayList) CollectionsKt.filterNotNull((Iterable) sentencePairDao.findSentencePairs(setKeySet, primaryLanguage, targetLanguage));
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sentences, 10));
            Iterator it5 = sentences.iterator();
            while (it5.hasNext()) {
                Sentence sentence = (Sentence) it5.next();
                arrayList3.add(new QuizState(sentence, false, false));
            }
            // Keyed by tag id. A repeated tag overwrites its earlier list but keeps the position
            // of its first insertion, since LinkedHashMap keeps the original order when a key is
            // put again.
            linkedHashMap.put(key, arrayList3);
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        ArrayList arrayList4 = new ArrayList();
        for (List list : (Iterable<List>) linkedHashMap.values()) {
            Iterable iterable = (Iterable) list;
            ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it6 = iterable.iterator();
            while (it6.hasNext()) {
                Sentence sentence2 = ((QuizState) it6.next()).content;
                String sentenceId = "";
                // A null sentence or a null sentenceId becomes an empty string, which the blank
                // filter below removes.
                if (sentence2 != null && (sentenceId = sentence2.sentenceId) == null) {
                    sentenceId = "";
                }
                arrayList5.add(sentenceId);
            }
            CollectionsKt.addAll(arrayList4, arrayList5);
        }
        // distinct keeps the first occurrence of each id. Example: s1, empty, s2, s1 becomes s1,
        // empty, s2, and the blank filter then leaves s1, s2.
        Iterable sentenceIds = (Iterable) CollectionsKt.distinct(arrayList4);
        ArrayList arrayList6 = new ArrayList();
        for (Object obj : sentenceIds) {
            if (!StringsKt.isBlank((String) obj)) {
                arrayList6.add(obj);
            }
        }
        Iterator it7 = arrayList6.iterator();
        while (it7.hasNext()) {
            String sentenceId = (String) it7.next();
            // The scene database and both language codes are fetched again for every sentence id.
            SQLiteDatabase controlDatabase = AudioInjections.getDatabase().getSceneDatabase(true);
            String primaryLanguage2 = ((LanguageRepository) getSettings()).getLanguageCode();
            String targetLanguage2 = ((LanguageRepository) getSettings()).getRegionCode();
            TreeMap controlsByKey = new TreeMap();
            // If any of the three values is empty, the query is skipped. An empty map is still
            // stored for the id below, so every listed sentence id gets a controls entry.
            if (!org.apache.commons.lang3.StringUtils.isEmpty(sentenceId) && !org.apache.commons.lang3.StringUtils.isEmpty(primaryLanguage2) && !org.apache.commons.lang3.StringUtils.isEmpty(targetLanguage2)) {
                String[] strArr = {sentenceId, primaryLanguage2, targetLanguage2};
                ArrayList controlValues = new ArrayList();
                Cursor cursorRawQuery = null;
                try {
                    cursorRawQuery = controlDatabase.rawQuery(PairQueries.selectControlValues, strArr);
                    while (cursorRawQuery.moveToNext()) {
                        controlValues.add(PairQueries.controlValueFromCursor(cursorRawQuery));
                    }
                } catch (Exception e) {
                    // Logged and not rethrown. Control values read before the failure are still
                    // grouped.
                    Timber.e(e);
                } finally {
                    if (cursorRawQuery != null) {
                        cursorRawQuery.close();
                    }
                }
                // Groups control values by primary control coordinate. The TreeMap orders the
                // groups by that key, and each group keeps row order.
                for (SentenceControlValuePairView controlValue : (ArrayList<SentenceControlValuePairView>) controlValues) {
                    List group = (List) controlsByKey.get(controlValue.getPrimaryControlCoordinate());
                    if (group == null) {
                        group = new ArrayList();
                        controlsByKey.put(controlValue.getPrimaryControlCoordinate(), group);
                    }
                    group.add(controlValue);
                }
            }
            linkedHashMap2.put(sentenceId, MapsKt.toMap(controlsByKey));
            SQLiteDatabase permutationDatabase = AudioInjections.getDatabase().getSceneDatabase(true);
            TreeMap treeMap2 = new TreeMap();
            // This check uses the codes read before the loop, not the per-sentence ones.
            if (!org.apache.commons.lang3.StringUtils.isEmpty(sentenceId) && !org.apache.commons.lang3.StringUtils.isEmpty(primaryLanguage) && !org.apache.commons.lang3.StringUtils.isEmpty(targetLanguage)) {
                String[] strArr = {sentenceId, primaryLanguage, targetLanguage};
                ArrayList permutations = new ArrayList();
                Cursor cursorRawQuery = null;
                try {
                    cursorRawQuery = permutationDatabase.rawQuery(PairQueries.selectPermutationsOrdered, strArr);
                    while (cursorRawQuery.moveToNext()) {
                        permutations.add(PairQueries.tagFromCursor(cursorRawQuery));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                } finally {
                    if (cursorRawQuery != null) {
                        cursorRawQuery.close();
                    }
                }
                for (SentencePermutationPairView permutation : (ArrayList<SentencePermutationPairView>) permutations) {
                    // Keyed by coordinates, so when two rows share coordinates the later row of
                    // selectPermutationsOrdered replaces the earlier one.
                    treeMap2.put(permutation.coordinates, permutation);
                }
            }
            // As with controls, an id whose query was skipped, or failed before any row was read,
            // maps to an empty map.
            linkedHashMap3.put(sentenceId, MapsKt.toMap(treeMap2));
        }
        // toMap copies each map into a read-only one in insertion order, so GrammarContent does
        // not see later changes to the working maps.
        Map immutableViewItems = MapsKt.toMap(linkedHashMap);
        Map immutableControls = MapsKt.toMap(linkedHashMap2);
        Map immutablePermutations = MapsKt.toMap(linkedHashMap3);
        SentencePairDao sentencePairDao2 = new SentencePairDao(null, true, 0);
        String tutorialPrimaryLanguage = ((LanguageRepository) getSettings()).getLanguageCode();
        String tutorialTargetLanguage = ((LanguageRepository) getSettings()).getRegionCode();
        Sentence sentenceQuerySentencePair = null;
        if (!org.apache.commons.lang3.StringUtils.isEmpty(tutorialPrimaryLanguage) && !org.apache.commons.lang3.StringUtils.isEmpty(tutorialTargetLanguage)) {
            // The first argument is the string "1" from Integer.toString(1), which
            // byGettingStartedSql takes along with the two codes.
            String[] selectionArgs = {Integer.toString(1), tutorialPrimaryLanguage, tutorialTargetLanguage};
            sentenceQuerySentencePair = sentencePairDao2.querySentencePair(SentencePairDao.byGettingStartedSql, selectionArgs);
        }
        Sentence sentence3 = sentenceQuerySentencePair;
        if (sentence3 == null) {
            // The exception is only logged. A lookup by a fixed sentence id through byIdSql is
            // then tried with freshly read codes.
            Timber.e(new RuntimeException("No tutorial sentence was found!"));
            SentencePairDao sentencePairDao3 = new SentencePairDao(null, true, 0);
            String fallbackSentenceId = "ae8fbef7-af6e-44dc-9f22-88df8c0cbc87";
            String tutorialPrimaryLanguage2 = ((LanguageRepository) getSettings()).getLanguageCode();
            String tutorialTargetLanguage2 = ((LanguageRepository) getSettings()).getRegionCode();
            Sentence sentenceQuerySentencePair2 =
                    (org.apache.commons.lang3.StringUtils.isEmpty(fallbackSentenceId) || org.apache.commons.lang3.StringUtils.isEmpty(tutorialPrimaryLanguage2) || org.apache.commons.lang3.StringUtils.isEmpty(tutorialTargetLanguage2))
                    ? null : sentencePairDao3.querySentencePair(SentencePairDao.byIdSql, new String[]{fallbackSentenceId, tutorialPrimaryLanguage2, tutorialTargetLanguage2});

            sentence3 = sentenceQuerySentencePair2;
        }
        // Stays null when both lookups find nothing or the codes are empty. The GrammarContent is
        // still returned, with null as its tutorial entry.
        QuizState quizState = null;
        if (sentence3 != null) {
            quizState = new QuizState(sentence3, false, false);
        }
        return new GrammarContent(chapters, immutableViewItems, immutableControls, immutablePermutations, quizState);
    }

    /**
     * The first call creates the value through KoinLookup under the synchronized lazy, and every
     * later call returns that same object. loadTutorial then treats it as a LanguageRepository.
     */
    public final ValueSource getSettings() {
        return (ValueSource) ((Lazy) stateLazy).getValue();
    }

    /**
     * Runs one query per key against the scene database and maps each key to its first matching
     * row, or to null when no row matches or the query throws. An empty set returns an empty map
     * without querying. The result is a read-only copy of a HashMap, so its key order is not
     * defined.
     */
    public final Map queryByKeys(Set set) {
        SQLiteDatabase database = AudioInjections.getDatabase().getSceneDatabase(true);
        HashMap map = new HashMap();
        if (!set.isEmpty()) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                String[] selectionArgs = new String[4];
                SentencePermutationPairViewKey key = (SentencePermutationPairViewKey) it.next();
                selectionArgs[0] = key.sentenceId;
                selectionArgs[1] = key.primaryLanguageCode;
                selectionArgs[2] = key.targetLanguageCode;
                // The argument order must match PairQueries.selectPermutation: id, primary code,
                // target code, coordinates.
                selectionArgs[3] = key.coordinates;
                Cursor cursor = null;
                Object permutation = null;
                try {
                    cursor = database.rawQuery(PairQueries.selectPermutation, selectionArgs);
                    // Only the first row is read; further rows for the same key are ignored.
                    if (cursor.moveToNext()) {
                        permutation = PairQueries.tagFromCursor(cursor);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // A null value is stored for a missing row, so every key in the set appears in the
                // result.
                map.put(key, permutation);
            }
        }
        return MapsKt.toMap(map);
    }
}
